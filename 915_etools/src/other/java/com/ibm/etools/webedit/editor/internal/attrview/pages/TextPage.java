/*
 * Builds an attributes-view page of text-formatting controls and turns each user change into an
 * editor command. The controls are toggle buttons for emphasis, font size, indent and alignment, a
 * paragraph combo, font face and color fields, and style and class fields. fireValueChange routes
 * each changed AVData to a command from getCommandById, getStyleCommand or a font factory, then
 * launches it. updateData and updateControl reuse the cached commands in commandForUpdate,
 * refreshing them against the current selection to set each pair's checked and enabled state.
 * create must run before the other methods, because they dereference the pair fields, and dispose
 * sets those fields back to null.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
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
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.attrview.pairs.ClassPair;
import com.ibm.etools.webedit.editor.attrview.pairs.ColorPair;
import com.ibm.etools.webedit.editor.attrview.pairs.StylePair;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.IHTMLEditorContextManager;
import com.ibm.etools.webedit.editor.internal.attrview.data.SubModelContextUtil;
import com.ibm.etools.webedit.editor.internal.attrview.data.TextFormatData;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ComboParagraphPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TextFontFacePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TextFormatPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.AllNodeListPicker;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.etools.webtools.webedit.common.internal.utils.ImageDescriptorUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.gef.commands.Command;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * HTML Attributes View - Text Page.
 */
public class TextPage extends HTMLPage {

	/**
	 * Groups the thirteen toggle pairs that create builds on one composite.
	 */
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

	private AVContainer styleContainer;

	private StylePair propertyPair;
	private ClassPair classPair;

	/**
	 * Cache keyed by AVData instance, holding the commands built with forUpdate true. getChecked,
	 * updatePairChecked and updatePairEnabled all query the same instance, so the ranges refreshed
	 * by one call are seen by the next. Entries are only added, so each AVData keeps the first
	 * command cached for it.
	 */
	private Map commandForUpdate = new HashMap();

	public TextPage() {
		super(ResourceHandler._UI_TXP_0);
	}

	public boolean canUseStyleButton() {
		return false;
	}

	protected boolean canUseStylePair() {
		return false;
	}

	/**
	 * Builds the containers in display order, then registers every pair and aligns label widths.
	 * The pairs must exist before addPairComponent and alignWidth read them.
	 */
	protected void create() {
		formatContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_TXP_1);

		Composite composite = createComposite(formatContainer.getContainer(), 14);

		// The tag arrays given to these pairs are the tag names each pair is built with; the
		// emphasis pairs and the alignment pairs also pass a trailing true.
		boldPair = new TextFormatPair(this, new String[] { "B" }, composite, ResourceHandler._UI_TXP_2, ImageDescriptorUtil.createFullETool16ImageDescriptor("bold_edit.gif").createImage(), true);	//$NON-NLS-1$
		italicPair = new TextFormatPair(this, new String[] { "I" }, composite, ResourceHandler._UI_TXP_3, ImageDescriptorUtil.createFullETool16ImageDescriptor("italic_edit.gif").createImage(), true);	//$NON-NLS-1$
		underlinePair = new TextFormatPair(this, new String[] { "U" }, composite, ResourceHandler._UI_TXP_4, ImageDescriptorUtil.createFullETool16ImageDescriptor("underline_edit.gif").createImage(), true);	//$NON-NLS-1$
		largeFontPair = new TextFormatPair(this, new String[] { "FONT" }, composite, ResourceHandler._UI_TXP_5, ImageDescriptorUtil.createFullETool16ImageDescriptor("largefont_edit.gif").createImage());	//$NON-NLS-1$
		smallFontPair = new TextFormatPair(this, new String[] { "FONT" }, composite, ResourceHandler._UI_TXP_6, ImageDescriptorUtil.createFullETool16ImageDescriptor("smallfont_edit.gif").createImage());	//$NON-NLS-1$
		incIndentPair = new TextFormatPair(this, new String[] { "BLOCKQUOTE" }, composite, ResourceHandler._UI_TXP_7, ImageDescriptorUtil.createFullETool16ImageDescriptor("incindent_edit.gif").createImage());	//$NON-NLS-1$
		decIndentPair = new TextFormatPair(this, new String[] { "BLOCKQUOTE" }, composite, ResourceHandler._UI_TXP_8, ImageDescriptorUtil.createFullETool16ImageDescriptor("decindent_edit.gif").createImage());	//$NON-NLS-1$
		// Alignment pairs are built without a tag array, unlike the emphasis, font-size and indent
		// pairs above.
		lAlignPair = new TextFormatPair(this, composite, ResourceHandler._UI_TXP_9, ImageDescriptorUtil.createFullETool16ImageDescriptor("lmargin_edit.gif").createImage(), true);  //$NON-NLS-1$
		cAlignPair = new TextFormatPair(this, composite, ResourceHandler._UI_TXP_10, ImageDescriptorUtil.createFullETool16ImageDescriptor("calign_edit.gif").createImage(), true);  //$NON-NLS-1$
		rAlignPair = new TextFormatPair(this, composite, ResourceHandler._UI_TXP_11, ImageDescriptorUtil.createFullETool16ImageDescriptor("ralign_edit.gif").createImage(), true);  //$NON-NLS-1$
		tAlignPair = new TextFormatPair(this, composite, ResourceHandler._UI_TXP_12, ImageDescriptorUtil.createFullETool16ImageDescriptor("talign_edit.gif").createImage(), true);  //$NON-NLS-1$
		mAlignPair = new TextFormatPair(this, composite, ResourceHandler._UI_TXP_13, ImageDescriptorUtil.createFullETool16ImageDescriptor("malign_edit.gif").createImage(), true);  //$NON-NLS-1$
		bAlignPair = new TextFormatPair(this, composite, ResourceHandler._UI_TXP_14, ImageDescriptorUtil.createFullETool16ImageDescriptor("balign_edit.gif").createImage(), true);  //$NON-NLS-1$

		// Keep "P" first: getNodeListPicker returns a ParentNodeListPicker only when the first
		// acceptable tag is "P".
		String[] tags = new String [] { "P", "H1", "H2", "H3", "H4", "H5", "H6" };
		paragraphContainer = new AVSeparatedContainer(this, getPageContainer(), null);
		composite = createComposite(paragraphContainer.getContainer(), 1);
		paragraphPair = new ComboParagraphPair(this, tags, composite, ResourceHandler._UI_TXP_15, true);

		tags = new String [] { "FONT" };
		fontContainer = new AVSeparatedContainer(this, getPageContainer(), null);
		composite = createComposite(fontContainer.getContainer(), 2);
		// Calls the base version explicitly because this class overrides setHorizontalSpacing with
		// an empty body.
		super.setHorizontalSpacing(composite);
		fontFacePair = new TextFontFacePair(this, tags, "face", composite, ResourceHandler._UI_TXP_16, true);	//$NON-NLS-1$
		AVColorProvider provider = new HTMLColorProvider();
		fontColorPair = new ColorPair(this, tags, "color", composite, ResourceHandler._UI_TXP_17, provider);	//$NON-NLS-1$

		styleContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_TXP_18, true);
		composite = createComposite(styleContainer.getContainer(), 2, true);
		super.setHorizontalSpacing(composite);
		// Style and class pairs get a null tag array; given null, getNodeListPicker returns an
		// AllNodeListPicker.
		propertyPair = new StylePair(this, null, "style", composite, ResourceHandler._UI_TXP_19);	//$NON-NLS-1$
		classPair = new ClassPair(this, null, "class", composite, ResourceHandler._UI_TXP_20);	//$NON-NLS-1$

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

		alignWidth(new Control[] { formatContainer.getLabel(), paragraphPair.getLabel(), fontFacePair.getLabel(), styleContainer.getLabel() });
		alignWidth(new HTMLPair[] { fontColorPair, classPair });
	}

	/**
	 * Disposes the base page first, then each container and pair, nulling every field. After this,
	 * getCommandById and the update methods would throw, because they call getData on these
	 * fields.
	 */
	public void dispose() {
		super.dispose();

		dispose(formatContainer);
		formatContainer = null;
		dispose(boldPair);
		boldPair = null;
		dispose(italicPair);
		italicPair = null;
		dispose(underlinePair);
		underlinePair = null;
		dispose(largeFontPair);
		largeFontPair = null;
		dispose(smallFontPair);
		smallFontPair = null;
		dispose(incIndentPair);
		incIndentPair = null;
		dispose(decIndentPair);
		decIndentPair = null;

		dispose(lAlignPair);
		lAlignPair = null;
		dispose(cAlignPair);
		cAlignPair = null;
		dispose(rAlignPair);
		rAlignPair = null;
		dispose(tAlignPair);
		tAlignPair = null;
		dispose(mAlignPair);
		mAlignPair = null;
		dispose(bAlignPair);
		bAlignPair = null;

		dispose(paragraphContainer);
		paragraphContainer = null;
		dispose(paragraphPair);
		paragraphPair = null;

		dispose(fontContainer);
		fontContainer = null;
		dispose(fontFacePair);
		fontFacePair = null;
		dispose(fontColorPair);
		fontColorPair = null;

		dispose(styleContainer);
		styleContainer = null;
		dispose(propertyPair);
		propertyPair = null;
		dispose(classPair);
		classPair = null;
	}

	/**
	 * Returns keyboard focus to the active editor part after a toggle button is pressed, so typing
	 * continues in the document.
	 */
	private void focusEditor() {
		getAttributesView().getActivePart().setFocus();
	}

	/**
	 * Asks the cached update command, not a fresh one, so the answer reflects the ranges last
	 * refreshed by updatePairChecked. Commands that are not CheckCommand, and data with no
	 * command, report false.
	 */
	protected boolean getChecked(AVData data) {
		Command command = getCommandById(data, true);
		if (command != null && command instanceof CheckCommand) {
			return ((CheckCommand)command).getChecked();
		}
		return false;
	}

	/**
	 * With forUpdate true, returns the cached command for this data, or builds one in its "apply"
	 * form and caches it. With forUpdate false, builds a new action command that inverts the
	 * current checked state. For example, bold currently checked yields
	 * ReleaseEmphasisRangeCommand("B"), while unchecked yields EmphasizeRangeCommand for "B". Data
	 * matching no pair yields null.
	 */
	private RangeCommand getCommandById(AVData data, boolean forUpdate) {
		if (data == null) {
			return null;
		}

		if (forUpdate && commandForUpdate != null && commandForUpdate.containsKey(data)) {
			// use old command
			return (RangeCommand)commandForUpdate.get(data);
		}
		// The short-circuit matters: for update requests checked is false without calling
		// getChecked. Otherwise getChecked, which calls this method with forUpdate true, would
		// recurse without end. For an action request, getChecked reads the cached command.
		boolean checked = !forUpdate && getChecked(data);
		RangeCommand cmd = null;

		// Pairs are matched by identity of the AVData object each pair returns, not by value. An
		// already left-aligned range therefore gets AlignHorizontalRangeCommand("left", false).
		if (data == lAlignPair.getData()) {
			cmd = new AlignHorizontalRangeCommand("left", !checked);	//$NON-NLS-1$
		} else if (data == cAlignPair.getData()) {
			cmd = new AlignHorizontalRangeCommand("center", !checked);	//$NON-NLS-1$
		} else if (data == rAlignPair.getData()) {
			cmd = new AlignHorizontalRangeCommand("right", !checked);	//$NON-NLS-1$
		} else if (data == tAlignPair.getData()) {
			cmd = new AlignVerticalRangeCommand("top", !checked);	//$NON-NLS-1$
		} else if (data == mAlignPair.getData()) {
			cmd = new AlignVerticalRangeCommand("middle", !checked);	//$NON-NLS-1$
		} else if (data == bAlignPair.getData()) {
			cmd = new AlignVerticalRangeCommand("bottom", !checked);	//$NON-NLS-1$
		} else if (data == decIndentPair.getData()) {
			cmd = new IndentCommand(false);
		} else if (data == incIndentPair.getData()) {
			cmd = new IndentCommand(true);
		} else if (data == largeFontPair.getData()) {
			cmd = new FontRangeCommand(new FontFactory((short)2));
		} else if (data == smallFontPair.getData()) {
			cmd = new FontRangeCommand(new FontFactory((short)4));
		}

		else if (data == boldPair.getData()) {
			if (checked) {
				cmd = new ReleaseEmphasisRangeCommand("B");	//$NON-NLS-1$
			} else {
				cmd = new EmphasizeRangeCommand(new TextAttributeFactory("B"));	//$NON-NLS-1$
			}
		} else if (data == italicPair.getData()) {
			if (checked) {
				cmd = new ReleaseEmphasisRangeCommand("I");	//$NON-NLS-1$
			} else {
				cmd = new EmphasizeRangeCommand(new TextAttributeFactory("I"));	//$NON-NLS-1$
			}
		} else if (data == underlinePair.getData()) {
			if (checked) {
				cmd = new ReleaseEmphasisRangeCommand("U");	//$NON-NLS-1$
			} else {
				cmd = new EmphasizeRangeCommand(new TextAttributeFactory("U"));	//$NON-NLS-1$
			}
		}

		else if (data == paragraphPair.getData()) {
			// The tag comparison ignores case, and a null value is treated like "P". A value
			// outside P and H1 to H6 leaves cmd null. Every paragraph command gets FLM_NA as its
			// free-layout setting.
			String tag = data.getValue();
			if (tag == null) {
				cmd = new ParagraphRangeCommand(new PFactory(), true);
				cmd.setFreeLayoutSupport(RangeCommand.FLM_NA);
			} else if (tag.equalsIgnoreCase("P")) {	//$NON-NLS-1$
				cmd = new ParagraphRangeCommand(new PFactory(), true);
				cmd.setFreeLayoutSupport(RangeCommand.FLM_NA);
			} else if (tag.equalsIgnoreCase("H1")) {	//$NON-NLS-1$
				cmd = new ParagraphRangeCommand(new PFactory("H1"), true);	//$NON-NLS-1$
				cmd.setFreeLayoutSupport(RangeCommand.FLM_NA);
			} else if (tag.equalsIgnoreCase("H2")) {	//$NON-NLS-1$
				cmd = new ParagraphRangeCommand(new PFactory("H2"), true);	//$NON-NLS-1$
				cmd.setFreeLayoutSupport(RangeCommand.FLM_NA);
			} else if (tag.equalsIgnoreCase("H3")) {	//$NON-NLS-1$
				cmd = new ParagraphRangeCommand(new PFactory("H3"), true);	//$NON-NLS-1$
				cmd.setFreeLayoutSupport(RangeCommand.FLM_NA);
			} else if (tag.equalsIgnoreCase("H4")) {	//$NON-NLS-1$
				cmd = new ParagraphRangeCommand(new PFactory("H4"), true);	//$NON-NLS-1$
				cmd.setFreeLayoutSupport(RangeCommand.FLM_NA);
			} else if (tag.equalsIgnoreCase("H5")) {	//$NON-NLS-1$
				cmd = new ParagraphRangeCommand(new PFactory("H5"), true);	//$NON-NLS-1$
				cmd.setFreeLayoutSupport(RangeCommand.FLM_NA);
			} else if (tag.equalsIgnoreCase("H6")) {	//$NON-NLS-1$
				cmd = new ParagraphRangeCommand(new PFactory("H6"), true);	//$NON-NLS-1$
				cmd.setFreeLayoutSupport(RangeCommand.FLM_NA);
			}
		}

		else if (data == fontFacePair.getData()) {
			cmd = new FontRangeCommand(new FontFactory((short)1));
		} else if (data == fontColorPair.getData()) {
			cmd = new FontRangeCommand(new FontFactory((short)1));
		}

		// A null command is not cached, so data with no match is looked up again on every call.
		if (forUpdate && commandForUpdate != null && cmd != null) {
			commandForUpdate.put(data, cmd);
		}
		return cmd;
	}

	/**
	 * A null array means every node is acceptable. An array led by "P" picks parent nodes, and any
	 * other array, including an empty one, uses the default picker.
	 */
	public NodeListPicker getNodeListPicker(String[] acceptableTagNames) {
		if (acceptableTagNames == null) {
			return new AllNodeListPicker();
		}
		if (acceptableTagNames.length > 0 && "P".equals(acceptableTagNames[0])) {	//$NON-NLS-1$
			return new ParentNodeListPicker(acceptableTagNames);
		} else {
			return new DefaultNodeListPicker(acceptableTagNames);
		}
	}

	/**
	 * Checks run in order: toggle data first, then the paragraph combo, then font face and color,
	 * then style and class. Anything else falls through to the base page.
	 */
	public void fireValueChange(AVData data) {
		if (data instanceof TextFormatData) {
			// Passing false builds a fresh action command whose direction is chosen from the
			// cached command's checked state.
			launchCommand(getCommandById(data, false));
			focusEditor();
			return;
		}

		if (data == paragraphPair.getData()) {
			launchCommand(getCommandById(data, false));
			return;
		}

		if (data == fontFacePair.getData() || data == fontColorPair.getData()) {
			FontFactory factory = new FontFactory((short)1);

			// The cast relies on the font pairs supplying AttributeData; name is "face" or
			// "color", as given in create.
			String name = ((AttributeData)data).getAttributeName();
			String value = data.getValue();
			// Null and empty values both remove the attribute. For example, clearing the color
			// field calls pushAttributeForRemove("color", "").
			if (value != null && value.length() > 0) {
				factory.pushAttribute(name, value);
			} else {
				factory.pushAttributeForRemove(name, value);
			}

			launchCommand(new FontRangeCommand(factory));
			return;
		}

		if (data == propertyPair.getData() || data == classPair.getData()) {
			launchCommand(getStyleCommand(data));
			return;
		}

		super.fireValueChange(data);
	}

	public boolean isIndented() {
		return false;
	}

	/**
	 * Hidden or unbuilt pages are skipped. The style and class pairs are left to the base page and
	 * are not updated here.
	 */
	public void updateControl() {
		super.updateControl();

		if (getPageContainer() == null || !getPageContainer().isVisible()) {
			return;
		}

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
	 * For each pair, refreshes the cached command against the current selection, then syncs the
	 * pair's checked state. Pages that are hidden or not built are skipped.
	 */
	public void updateData(AVEditorContextProvider provider) {
		super.updateData(provider);

		if (getPageContainer() == null || !getPageContainer().isVisible()) {
			return;
		}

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

	/**
	 * canExecute is called only for its side effect of recomputing the command's ranges. It must
	 * run before getChecked, so the checked state reflects the current selection. The selection
	 * mediator is attached only when the provider is an IHTMLEditorContextManager.
	 */
	private void updatePairChecked(AVEditorContextProvider provider, HTMLPair pair) {
		if (pair == null) {
			return;
		}
		AVData data = pair.getData();
		if (data == null) {
			return;
		}

		Command command = getCommandById(data, true);
		if (command != null && command instanceof RangeCommand) {
			if (provider != null && provider instanceof IHTMLEditorContextManager) {
				((RangeCommand)command).setSelectionMediator(((IHTMLEditorContextManager)provider).getHTMLSelectionMediator());
			}
			command.canExecute();	// update Ranges
		}

		if (pair instanceof TextFormatPair) {
			// The displayed state is taken as checked when the data value is non-null. For
			// example, a non-null bold value with a command now reporting unchecked leads to
			// setBoolean(false); equal states cause no call.
			boolean oldChecked = (data.getValue() != null);
			boolean newChecked = getChecked(data);
			if (oldChecked != newChecked) {
				((TextFormatPair)pair).setBoolean(newChecked);
			}
		}
	}

	private void updatePairEnabled(HTMLPair pair) {
		if (pair == null) {
			return;
		}
		AVData data = pair.getData();
		if (data == null) {
			return;
		}
		boolean status = false;

		// No command, such as an unknown paragraph tag, leaves status false.
		Command command = getCommandById(data, true);
		if (command != null) {
			status = command.canExecute();
		}

		// the paragraph pair stays enabled only on the active page type 0
		if (status && pair == paragraphPair) {
			// With no edit domain, status keeps the canExecute result.
			HTMLEditDomain domain = SubModelContextUtil.getHTMLEditDomain(data);
			if (domain != null) {
				status = (domain.getActivePageType() == 0);
			}
		}

		// Only an enabled-to-disabled change is applied here; a disabled pair is not re-enabled by
		// this method.
		boolean oldStatus = pair.isEnabled();
		if (oldStatus == true && status == false) {
			pair.setEnabled(status);
		}
	}

	/**
	 * Left empty so that spacing is applied only where create calls the base version directly.
	 */
	protected void setHorizontalSpacing(Composite parent) {
		// do nothing
	}

	/**
	 * Returns null when the editor context has no HTML selection mediator, or when data is neither
	 * the style nor the class pair.
	 */
	private RangeCommand getStyleCommand(AVData data) {

		HTMLSelectionMediator mediator = null;
		if (getEditorContext() instanceof IHTMLEditorContextManager) {
			mediator = ((IHTMLEditorContextManager)getEditorContext()).getHTMLSelectionMediator();
		}
		if (mediator == null) {
			return null;
		}

		String name = null;
		String value = data.getValue();

		if (data == propertyPair.getData()) {
			name = "style";
		} else if (data == classPair.getData()) {
			name = "class";
			// A leading dot is dropped from class values, so ".title" is stored as "title".
			if (value != null && value.startsWith(".")) {
				value = value.substring(1);
			}
		}
		if (name == null) {
			return null;
		}

		RangeCommand command = null;

		// With no focused node and no node list but a text range, the range is wrapped in a SPAN
		// carrying the attribute. When the value is null, SPAN emphasis is removed from the range
		// instead. With no range either, the result is null.
		if (mediator.getFocusedNode() == null && mediator.getNodeList() == null) {
			if (mediator.getRange() != null) {
				if (value != null) {
					SpanFactory factory = new SpanFactory();
					factory.pushAttribute(name, value);
					command = new SpanRangeCommand(factory);
				} else {
					command = new ReleaseEmphasisRangeCommand("SPAN");
				}
			}
		} else {
			// When a node is focused or a node list exists, the attribute is changed on those
			// nodes instead of wrapping text.
			command = new ChangeAttributeCommand(ResourceHandler.COMMAND_Change_attribute_1, name, value);
		}

		return command;
	}
}
