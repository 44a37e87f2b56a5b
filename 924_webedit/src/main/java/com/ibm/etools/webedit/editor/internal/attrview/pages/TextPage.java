/*
 * Builds the text-formatting page of the attributes view and turns each control change into an
 * editor command. create lays out four containers: toggle buttons for bold, italic, underline,
 * font size, indent and alignment; a paragraph combo of P and H1 to H6; font face and color; and
 * the style and class attributes. getCommandById maps a control's data to a RangeCommand. It
 * caches one command per data in commandForUpdate for state queries, and builds a fresh,
 * toggle-aware command when the user acts. updateData and updateControl run the cached commands
 * against the current selection to refresh checked and enabled states, and fireValueChange
 * launches the command for each change.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.commands.AlignHorizontalRangeCommand;
import com.ibm.etools.webedit.commands.AlignVerticalRangeCommand;
import com.ibm.etools.webedit.commands.ChangeAttributeCommand;
import com.ibm.etools.webedit.commands.CheckCommand;
import com.ibm.etools.webedit.commands.EmphasizeRangeCommand;
import com.ibm.etools.webedit.commands.FontRangeCommand;
import com.ibm.etools.webedit.commands.IndentCommand;
import com.ibm.etools.webedit.commands.ParagraphRangeCommand;
import com.ibm.etools.webedit.commands.ReleaseEmphasisRangeCommand;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.commands.SpanRangeCommand;
import com.ibm.etools.webedit.commands.factories.FontFactory;
import com.ibm.etools.webedit.commands.factories.PFactory;
import com.ibm.etools.webedit.commands.factories.SpanFactory;
import com.ibm.etools.webedit.commands.factories.TextAttributeFactory;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.picker.DefaultNodeListPicker;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.attrview.picker.ParentNodeListPicker;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLEditorContextManager;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.data.TextFormatData;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ClassPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ComboParagraphPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.StylePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TextFontFacePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TextFormatPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.AllNodeListPicker;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.util.ImageDescriptorUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.gef.commands.Command;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class TextPage extends HTMLPage {
	public TextPage() {
		super(ResourceHandler.getString("_UI_TXP_0")); //$NON-NLS-1$
	}
	/**
	 * parent is reassigned to a new composite for each container, so every pair lands in the
	 * container created just above it; the pairs must exist before the addPairComponent and
	 * alignWidth calls at the end.
	 */
	protected void create() {
		Composite parent = null;

		//preparing format page pairs
		formatContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler.getString("_UI_TXP_1")); //$NON-NLS-1$
		parent = createComposite(formatContainer.getContainer(), 14);
		// Bold, italic and underline each watch their own tag, but the two font-size pairs both
		// watch FONT and the two indent pairs both watch BLOCKQUOTE, so getCommandById tells those
		// apart only by which pair's data it is given.
		boldPair = new TextFormatPair(this, new String[] { "B" }, parent, ResourceHandler.getString("_UI_TXP_2"), ImageDescriptorUtil.createFullETool16ImageDescriptor("bold_edit.gif").createImage(), true); //$NON-NLS-1$ //$NON-NLS-2$
		italicPair = new TextFormatPair(this, new String[]{ "I" }, parent, ResourceHandler.getString("_UI_TXP_3"), ImageDescriptorUtil.createFullETool16ImageDescriptor("italic_edit.gif").createImage(), true); //$NON-NLS-1$ //$NON-NLS-2$
		underlinePair = new TextFormatPair(this, new String[]{ "U" }, parent, ResourceHandler.getString("_UI_TXP_4"), ImageDescriptorUtil.createFullETool16ImageDescriptor("underline_edit.gif").createImage(), true); //$NON-NLS-1$ //$NON-NLS-2$
		largeFontPair = new TextFormatPair(this, new String[]{ "FONT" }, parent, ResourceHandler.getString("_UI_TXP_5"), ImageDescriptorUtil.createFullETool16ImageDescriptor("largefont_edit.gif").createImage()); //$NON-NLS-2$ //$NON-NLS-1$
		smallFontPair = new TextFormatPair(this, new String[]{ "FONT" }, parent, ResourceHandler.getString("_UI_TXP_6"), ImageDescriptorUtil.createFullETool16ImageDescriptor("smallfont_edit.gif").createImage()); //$NON-NLS-1$ //$NON-NLS-2$
		incIndentPair = new TextFormatPair(this, new String[] { "BLOCKQUOTE" }, parent, ResourceHandler.getString("_UI_TXP_7"), ImageDescriptorUtil.createFullETool16ImageDescriptor("incindent_edit.gif").createImage()); //$NON-NLS-1$ //$NON-NLS-2$
		decIndentPair = new TextFormatPair(this, new String[] { "BLOCKQUOTE" }, parent, ResourceHandler.getString("_UI_TXP_8"), ImageDescriptorUtil.createFullETool16ImageDescriptor("decindent_edit.gif").createImage()); //$NON-NLS-1$ //$NON-NLS-2$
		// The alignment pairs get no tag list; getCommandById recognises them purely by their data
		// object.
		lAlignPair = new TextFormatPair(this, parent, ResourceHandler.getString("_UI_TXP_9"), ImageDescriptorUtil.createFullETool16ImageDescriptor("lmargin_edit.gif").createImage(), true); //$NON-NLS-1$
		cAlignPair = new TextFormatPair(this, parent, ResourceHandler.getString("_UI_TXP_10"), ImageDescriptorUtil.createFullETool16ImageDescriptor("calign_edit.gif").createImage(), true); //$NON-NLS-1$
		rAlignPair = new TextFormatPair(this, parent, ResourceHandler.getString("_UI_TXP_11"), ImageDescriptorUtil.createFullETool16ImageDescriptor("ralign_edit.gif").createImage(), true); //$NON-NLS-1$
		tAlignPair = new TextFormatPair(this, parent, ResourceHandler.getString("_UI_TXP_12"), ImageDescriptorUtil.createFullETool16ImageDescriptor("talign_edit.gif").createImage(), true); //$NON-NLS-1$
		mAlignPair = new TextFormatPair(this, parent, ResourceHandler.getString("_UI_TXP_13"), ImageDescriptorUtil.createFullETool16ImageDescriptor("malign_edit.gif").createImage(), true); //$NON-NLS-1$
		bAlignPair = new TextFormatPair(this, parent, ResourceHandler.getString("_UI_TXP_14"), ImageDescriptorUtil.createFullETool16ImageDescriptor("balign_edit.gif").createImage(), true); //$NON-NLS-1$

		//preparing paragraph page pairs
		String[] paramStrings = new String[] {
			"P", "H1", "H2",//$NON-NLS-3$ $NON-NLS-2$ //$NON-NLS-1$
			"H3", "H4", "H5", "H6" //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		};
		paragraphContainer = new AVSeparatedContainer(this, getPageContainer(), null);
		parent = createComposite(paragraphContainer.getContainer(), 1);
		// The combo's values are the tag names above; getCommandById matches them
		// case-insensitively to pick the paragraph factory.
		paragraphPair = new ComboParagraphPair(this, paramStrings, parent, ResourceHandler.getString("_UI_TXP_15"), true); //$NON-NLS-1$

		//preparing font page pairs
		paramStrings = new String[] { "FONT" }; //$NON-NLS-1$
		fontContainer = new AVSeparatedContainer(this, getPageContainer(), null);
		parent = createComposite(fontContainer.getContainer(), 2);
		super.setHorizontalSpacing(parent);
		// Face and color both edit attributes of FONT; fireValueChange builds their command from
		// the attribute name carried by the data, so the strings face and color here become the
		// attribute written.
		fontFacePair = new TextFontFacePair(this, paramStrings, "face", parent, ResourceHandler.getString("_UI_TXP_16"), true); //$NON-NLS-1$ //$NON-NLS-2$
		HTMLColorProvider provider = new HTMLColorProvider();
		fontColorPair = new ColorPair(this, paramStrings, "color", parent, ResourceHandler.getString("_UI_TXP_17"), provider); //$NON-NLS-1$ //$NON-NLS-2$

		//preparing style page pairs
		styleContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler.getString("_UI_TXP_18"), true); //$NON-NLS-1$
		parent = createComposite(styleContainer.getContainer(), 2, true);
		super.setHorizontalSpacing(parent);
		// Style and class are given no tag list, and their changes go through getStyleCommand
		// instead of getCommandById.
		propertyPair = new StylePair(this, null, "style", parent, ResourceHandler.getString("_UI_TXP_19")); //$NON-NLS-1$ //$NON-NLS-2$
		classPair = new ClassPair(this, null, "class", parent, ResourceHandler.getString("_UI_TXP_20")); //$NON-NLS-1$ //$NON-NLS-2$

		// Only registered pairs are managed by the base page; a new pair also needs adding to
		// updateControl, updateData and dispose if it should be refreshed and released.
		addPairComponent(boldPair);
		addPairComponent(italicPair);
		addPairComponent(underlinePair);
		addPairComponent(largeFontPair);
		addPairComponent(smallFontPair);
		addPairComponent(incIndentPair);
		addPairComponent(decIndentPair);
		addPairComponent(lAlignPair);
		addPairComponent(cAlignPair);
		addPairComponent(rAlignPair);
		addPairComponent(tAlignPair);
		addPairComponent(mAlignPair);
		addPairComponent(bAlignPair);
		addPairComponent(paragraphPair);
		addPairComponent(fontFacePair);
		addPairComponent(fontColorPair);
		addPairComponent(propertyPair);
		addPairComponent(classPair);

		// Lines up the first-column labels across all four containers so their controls start at
		// the same offset.
		alignWidth(new Control[] { formatContainer.getLabel(), paragraphPair.getLabel(), fontFacePair.getLabel(), styleContainer.getLabel() });
		alignWidth(new HTMLPair[] { fontColorPair, classPair });
	}
	public void dispose() {
		// super.dispose runs first; each container and pair is then released and its field nulled,
		// and any field still null when dispose runs is passed to the static dispose helpers as
		// is.
		super.dispose();

		AVPage.dispose(formatContainer);
		formatContainer = null;
		// The qualified name is needed because an unqualified HTMLPage here resolves to the
		// same-package superclass, not to the common HTMLPage that owns this static dispose.
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(boldPair);
		boldPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(italicPair);
		italicPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(underlinePair);
		underlinePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(largeFontPair);
		largeFontPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(smallFontPair);
		smallFontPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(incIndentPair);
		incIndentPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(decIndentPair);
		decIndentPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(lAlignPair);
		lAlignPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(cAlignPair);
		cAlignPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(rAlignPair);
		rAlignPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(tAlignPair);
		tAlignPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(mAlignPair);
		mAlignPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(bAlignPair);
		bAlignPair = null;

		AVPage.dispose(paragraphContainer);
		paragraphContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(paragraphPair);
		paragraphPair = null;

		AVPage.dispose(fontContainer);
		fontContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(fontFacePair);
		fontFacePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(fontColorPair);
		fontColorPair = null;

		AVPage.dispose(styleContainer);
		styleContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(propertyPair);
		propertyPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(classPair);
		classPair = null;
	}
	/**
	 * Moves focus from the attributes view back to the active editor part after a command has been
	 * launched.
	 */
	private void focusEditor() {
		getAttributesView().getActivePart().setFocus();
	}
	/**
	 * Reads the state from the cached command (rejectPositive true), so it reflects whatever the
	 * last canExecute call in updatePairChecked computed; data with no command, or a command that
	 * is not a CheckCommand, counts as unchecked.
	 */
	protected boolean getChecked(AVData data) {
		RangeCommand cmd = (RangeCommand) getCommandById(data, true);
		if (cmd == null)
			return false;
		if (!(cmd instanceof CheckCommand))
			return false;
		return ((CheckCommand) cmd).getChecked();
	}
	/**
	 * Two modes: with rejectPositive true it returns the cached command for the data, creating and
	 * caching it on first use with positive forced to false; with false it asks getChecked for the
	 * current state and builds a new, uncached command that toggles away from that state.
	 */
	private RangeCommand getCommandById(AVData data, boolean rejectPositive) {
		if (data == null)
			return null;

		// A cache hit returns at once, so the command kind chosen on the first call for a data
		// stays fixed for every later state query.
		if (rejectPositive && commandForUpdate != null && commandForUpdate.containsKey(data)) {
			return (RangeCommand) commandForUpdate.get(data);
		}
		// getChecked calls back here with rejectPositive true, so this recursion is one level deep
		// and never loops.
		boolean positive = rejectPositive ? false : getChecked(data);

		RangeCommand command = null;
		// Alignment commands get !positive: when left is already checked, clicking it again passes
		// false, and when it is unchecked, true.
		if (data == lAlignPair.getData())
			command = new AlignHorizontalRangeCommand("left", !positive); //$NON-NLS-1$
		else if (data == cAlignPair.getData())
			command = new AlignHorizontalRangeCommand("center", !positive); //$NON-NLS-1$
		else if (data == rAlignPair.getData())
			command = new AlignHorizontalRangeCommand("right", !positive); //$NON-NLS-1$
		else if (data == tAlignPair.getData())
			command = new AlignVerticalRangeCommand("top", !positive); //$NON-NLS-1$
		else if (data == mAlignPair.getData())
			command = new AlignVerticalRangeCommand("middle", !positive); //$NON-NLS-1$
		else if (data == bAlignPair.getData())
			command = new AlignVerticalRangeCommand("bottom", !positive); //$NON-NLS-1$
		else if (data == decIndentPair.getData())
			command = new IndentCommand(false);
		else if (data == incIndentPair.getData())
			command = new IndentCommand(true);
		else if (data == largeFontPair.getData())
			command = new FontRangeCommand(new FontFactory((short) 2));
		else if (data == smallFontPair.getData())
			command = new FontRangeCommand(new FontFactory((short) 4));
		else if (data == boldPair.getData()) {
			// Emphasis toggles by command type: bold already on (positive) gives a
			// ReleaseEmphasisRangeCommand for B, otherwise an EmphasizeRangeCommand wrapping text
			// in B.
			if (positive)
				command = new ReleaseEmphasisRangeCommand("B"); //$NON-NLS-1$
			else
				command = new EmphasizeRangeCommand(new TextAttributeFactory("B")); //$NON-NLS-1$
		}
		else if (data == italicPair.getData()) {
			if (positive)
				command = new ReleaseEmphasisRangeCommand("I"); //$NON-NLS-1$
			else
				command = new EmphasizeRangeCommand(new TextAttributeFactory("I")); //$NON-NLS-1$
		}
		else if (data == underlinePair.getData()) {
			if (positive)
				command = new ReleaseEmphasisRangeCommand("U"); //$NON-NLS-1$
			else
				command = new EmphasizeRangeCommand(new TextAttributeFactory("U")); //$NON-NLS-1$
		}
		else if (data == paragraphPair.getData()) {
			// A null value falls back to P just like an explicit P; any value other than P or H1
			// to H6 leaves command null, so nothing is cached and fireValueChange launches null.
			// Every built paragraph command is marked FLM_NA for free layout.
			String gp = data.getValue();
			if (gp == null) {
				command = new ParagraphRangeCommand(new PFactory(), true);
				command.setFreeLayoutSupport(RangeCommand.FLM_NA);
			} else if (gp.equalsIgnoreCase("P")) { //$NON-NLS-1$
				command = new ParagraphRangeCommand(new PFactory(), true);
				command.setFreeLayoutSupport(RangeCommand.FLM_NA);
			} else if (gp.equalsIgnoreCase("H1")) { //$NON-NLS-1$
				command = new ParagraphRangeCommand(new PFactory("H1"), true);
				command.setFreeLayoutSupport(RangeCommand.FLM_NA);
			} else if (gp.equalsIgnoreCase("H2")) { //$NON-NLS-1$
				command = new ParagraphRangeCommand(new PFactory("H2"), true);
				command.setFreeLayoutSupport(RangeCommand.FLM_NA);
			} else if (gp.equalsIgnoreCase("H3")) { //$NON-NLS-1$
				command = new ParagraphRangeCommand(new PFactory("H3"), true);
				command.setFreeLayoutSupport(RangeCommand.FLM_NA);
			} else if (gp.equalsIgnoreCase("H4")) { //$NON-NLS-1$
				command = new ParagraphRangeCommand(new PFactory("H4"), true);
				command.setFreeLayoutSupport(RangeCommand.FLM_NA);
			} else if (gp.equalsIgnoreCase("H5")) { //$NON-NLS-1$
				command = new ParagraphRangeCommand(new PFactory("H5"), true);
				command.setFreeLayoutSupport(RangeCommand.FLM_NA);
			} else if (gp.equalsIgnoreCase("H6")) { //$NON-NLS-1$
				command = new ParagraphRangeCommand(new PFactory("H6"), true);
				command.setFreeLayoutSupport(RangeCommand.FLM_NA);
			}
		} 
		else if (data == fontFacePair.getData()) 
			command = new FontRangeCommand(new FontFactory((short) 1));
		else if (data == fontColorPair.getData()) 
			command = new FontRangeCommand(new FontFactory((short) 1));

		// Only state-query commands are cached; the fresh toggle commands from fireValueChange are
		// not, so the cached command keeps its positive=false form.
		if (rejectPositive && commandForUpdate != null && command != null)
			commandForUpdate.put(data, command);

		return command;
	}
	/**
	 * Null tags mean every node; a list whose first tag is P, as the paragraph combo's is, gets a
	 * ParentNodeListPicker; an empty array or any other first tag gets a DefaultNodeListPicker.
	 */
	public NodeListPicker getNodeListPicker(String[] targetTags) {
		if (targetTags == null) {
			return new AllNodeListPicker();
		} else {
			if (0 < targetTags.length && "P".equals(targetTags[0]))//$NON-NLS-1$ 
				return new ParentNodeListPicker(targetTags);
			else 
				return new DefaultNodeListPicker(targetTags);
		}
	}
	/**
	 * The first branch catches any TextFormatData, so a data object that is TextFormatData never
	 * reaches the later branches even if it belongs to another pair.
	 */
	public void fireValueChange(AVData data) {
		if (data instanceof TextFormatData) {
			// rejectPositive false makes the command honour the current checked state, e.g.
			// clicking bold while bold is on launches a release of B.
			Command cmd = getCommandById(data, false);
			launchCommand(cmd);
			focusEditor();
		}
		else if (data == paragraphPair.getData()) {
			Command cmd = getCommandById(data, false);
			launchCommand(cmd);
			focusEditor();
		}
		else if ((data == fontFacePair.getData()) || (data == fontColorPair.getData())) {
			FontFactory cf = new FontFactory((short) 1);
			String attrName = ((AttributeData) data).getAttributeName();
			String attrValue = data.getValue();
			if ((attrValue != null) && (attrValue.length() > 0))
				cf.pushAttribute(attrName, attrValue);
			else
				cf.pushAttributeForRemove(attrName, attrValue);
			Command cmd = new FontRangeCommand(cf);
			launchCommand(cmd);
			focusEditor();
		}
		else if ((data == propertyPair.getData()) || (data == classPair.getData())) {
			Command cmd = getStyleCommand(data);
			launchCommand(cmd);
		}
	}
	private AVSeparatedContainer formatContainer;
	private TextFormatPair boldPair;
	private TextFormatPair italicPair;
	private TextFormatPair underlinePair;
	private TextFormatPair largeFontPair;
	private TextFormatPair smallFontPair;
	private TextFormatPair incIndentPair;
	private TextFormatPair decIndentPair;
	private TextFormatPair lAlignPair;
	private TextFormatPair cAlignPair;
	private TextFormatPair rAlignPair;
	private TextFormatPair tAlignPair;
	private TextFormatPair mAlignPair;
	private TextFormatPair bAlignPair;
	private AVSeparatedContainer paragraphContainer;
	private ComboParagraphPair paragraphPair;
	private AVSeparatedContainer fontContainer;
	private TextFontFacePair fontFacePair;
	private ColorPair fontColorPair;
	private AVSeparatedContainer styleContainer;
	private StylePair propertyPair;
	private ClassPair classPair;
	/**
	 * Keyed by the pair's AVData; holds the command used to query checked and enabled state,
	 * created lazily by getCommandById and reused on later updates.
	 */
	private Map commandForUpdate = new HashMap();
	public boolean isIndented() {
		return false;
	}
	/**
	 * Covers every pair but style and class, which have no entry in getCommandById.
	 */
	public void updateControl() {
		super.updateControl();
		updatePairEnabled(boldPair);
		updatePairEnabled(italicPair);
		updatePairEnabled(underlinePair);
		updatePairEnabled(largeFontPair);
		updatePairEnabled(smallFontPair);
		updatePairEnabled(incIndentPair);
		updatePairEnabled(decIndentPair);
		updatePairEnabled(lAlignPair);
		updatePairEnabled(cAlignPair);
		updatePairEnabled(rAlignPair);
		updatePairEnabled(tAlignPair);
		updatePairEnabled(mAlignPair);
		updatePairEnabled(bAlignPair);
		updatePairEnabled(paragraphPair);
		updatePairEnabled(fontFacePair);
		updatePairEnabled(fontColorPair);
	}
	/**
	 * Refreshes the checked state of the same pairs as updateControl, each through its cached
	 * command and the provider's selection.
	 */
	public void updateData(AVEditorContextProvider provider) {
		super.updateData(provider);
		updatePairChecked(provider, boldPair);
		updatePairChecked(provider, italicPair);
		updatePairChecked(provider, underlinePair);
		updatePairChecked(provider, largeFontPair);
		updatePairChecked(provider, smallFontPair);
		updatePairChecked(provider, incIndentPair);
		updatePairChecked(provider, decIndentPair);
		updatePairChecked(provider, lAlignPair);
		updatePairChecked(provider, cAlignPair);
		updatePairChecked(provider, rAlignPair);
		updatePairChecked(provider, tAlignPair);
		updatePairChecked(provider, mAlignPair);
		updatePairChecked(provider, bAlignPair);
		updatePairChecked(provider, paragraphPair);
		updatePairChecked(provider, fontFacePair);
		updatePairChecked(provider, fontColorPair);
	}
	private void updatePairChecked(AVEditorContextProvider provider, HTMLPair pair) {
		if (pair == null) {
			return;
		}
		AVData data = pair.getData();
		if (data == null) {
			return;
		}
		// The cached command is given the editor's selection mediator only when the provider is an
		// HTMLEditorContextManager; with another provider it keeps whatever mediator it already
		// had.
		Command cmd = getCommandById(data, true);
		if (cmd != null && cmd instanceof RangeCommand) {
			if (provider != null && provider instanceof HTMLEditorContextManager) {
				((RangeCommand) cmd).setSelectionMediator(((HTMLEditorContextManager) provider).getHTMLSelectionMediator());
			}
			// canExecute runs on the cached command before getChecked below reads that same
			// command; its boolean result is not used here.
			cmd.canExecute();
		}
		// Only toggle buttons are synced: a pair whose data value is non-null counts as shown on,
		// and setBoolean is called only when that differs from the command's state, e.g. value
		// null but command checked sets it to true.
		if (pair instanceof TextFormatPair) {
			boolean selected = data.getValue() != null;
			boolean checked = getChecked(data);
			if (selected != checked) {
				((TextFormatPair) pair).setBoolean(checked);
			}
		}
	}
	
	/**
	 * Asks the cached command whether it can run on the current selection; data with no command
	 * counts as not executable.
	 */
	private void updatePairEnabled(HTMLPair pair) {
		if (pair == null) {
			return;
		}
		AVData data = pair.getData();
		if (data == null) {
			return;
		}
		boolean canExecute = false;
		Command command = getCommandById(data, true);
		if (command != null) {
			canExecute = command.canExecute();
		}
		// This only ever disables: a pair that is enabled and cannot execute is switched off, and
		// a disabled pair is left as it is.
		if (pair.isEnabled() && !canExecute) {
			pair.setEnabled(canExecute);
		}
	}
	// No-op; create() applies spacing explicitly through super.setHorizontalSpacing.
	protected void setHorizontalSpacing(Composite composite) {
	}
	/**
	 * Needs an HTMLSelectionMediator from the editor context and returns null without one, or when
	 * the data belongs to neither style nor class.
	 */
	private RangeCommand getStyleCommand(AVData data) {
		HTMLSelectionMediator mediator = null;
		if (getEditorContext() instanceof HTMLEditorContextManager)
			mediator = ((HTMLEditorContextManager) getEditorContext()).getHTMLSelectionMediator();
		if (mediator == null)
			return null;

		String name = null;
		if (data == propertyPair.getData()) {
			name = "style"; //$NON-NLS-1$
		} else if (data == classPair.getData()) {
			name = "class"; //$NON-NLS-1$
		}
		if (name == null)
			return null;

		String value = data.getValue();
		SimpleEditRangeCommand command = null;
		// With a focused node or node list the attribute is set on those nodes directly; only a
		// plain text range is wrapped in or released from SPAN.
		if (mediator.getFocusedNode() != null || mediator.getNodeList() != null) {
			command = new ChangeAttributeCommand(com.ibm.etools.webedit.editor.ResourceHandler.getString("COMMAND_Change_attribute_1"), name, value); //$NON-NLS-1$
		} else if (mediator.getRange() != null) {
			// A non-null value, even an empty one, wraps the range in a SPAN carrying the
			// attribute, e.g. class=note; null releases SPAN from the range.
			if (value != null) {
				SpanFactory factory = new SpanFactory();
				factory.pushAttribute(name, value);
				command = new SpanRangeCommand(factory);
			} else {
				command = new ReleaseEmphasisRangeCommand("SPAN"); //$NON-NLS-1$
			}
		}
		return command;
	}
}
