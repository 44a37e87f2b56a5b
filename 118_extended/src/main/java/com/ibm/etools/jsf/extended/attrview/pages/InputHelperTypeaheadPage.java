/*
 * Builds the attribute page for the extended inputHelperTypeahead tag in three columns. The left
 * column holds ID, binding and style class; the middle holds the suggest/autocomplete type with
 * the list settings and in-progress behaviour; the right holds start delay and start characters.
 * Edits reach fireValueChange, which sends them to launchCommand with the tag name. updateData
 * reads the type and sets bIsSuggestion, and updateControl then enables the size, maximum
 * suggestions, in-progress and match-width pairs only when that flag is true. updateData must
 * therefore run before updateControl for the enabled states to match the current tag.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.RadioButtonPair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.attrview.parts.BindToPart;
import com.ibm.etools.jsf.attrview.validator.JsfNumberValidator;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class InputHelperTypeaheadPage extends JsfPage
{
	/**
	 * Stored inProgress values, matched by index to the four labels in INPROGRESS_CHOICES, so both
	 * arrays must keep the same order and length.
	 */
	private static final String[] INPROGRESS_CHOICES_VALUES = { Strings.DEFAULT, "nothing", "disable", "blink" };
	private static final String[] INPROGRESS_CHOICES =
	{Strings.DEFAULT,
		Messages.InputHelperTypeahead_Inprogress_Nothing_11,
		Messages.InputHelperTypeahead_Inprogress_Disable_12,
		Messages.InputHelperTypeahead_Inprogress_Blink_13};
	private Composite container = null;

	private IdPair idPair = null;
	private BindToPair bindTo = null;
	private ClassPair classPair = null;
	private RadioButtonPair typePair = null;
	private TrueFalsePair matchwidthPair = null;
	private NumberSuffixPair sizePair = null;
	private NumberPair maxsuggestionsPair = null;
	private DropDownPair inprogressPair = null;
	private NumberSuffixPair startdelayPair = null;
	private NumberSuffixPair startcharPair = null;

	/**
	 * Starts true, so the suggestion settings are enabled until updateData reads a type other than
	 * suggest.
	 */
	private boolean bIsSuggestion = true;

	public InputHelperTypeaheadPage()
	{
		super("");
		tagName = new StringBuffer(String.valueOf(EXTENDED_PREFIX)).append("inputHelperTypeahead").toString(); //$NON-NLS-1$
		// Unlike the tag name alone, the page name is also set here to the prefixed tag name.
		setName(tagName);
	}

	protected void create()
	{
		container = createPageContainer(3);
		Composite leftColumn = createAreaComposite(container, 7);
		Composite midColumn = createAreaComposite(container, 7);
		Composite rightColumn = createAreaComposite(container, 7);

		createLeftColumn(leftColumn);
		createMidColumn(midColumn);
		createRightColumn(rightColumn);
	}

	/**
	 * 左側のウィジェットを作成します。
	 * 
	 * @param parent
	 */
	private void createLeftColumn(Composite parent)
	{

		// The ID and binding pairs go straight into the column; style class uses a two-cell row
		// with its own label.
		idPair = new IdPair(this, new String[] { tagName }, parent);
		bindTo = new BindToPair(this, new String[] { tagName }, parent);
		((BindToPart) (Object) bindTo.getPart()).setCategories(clientServerConstants);
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.InputHelperTypeahead_Style_3);
		// The class pair is bound explicitly to the styleClass attribute.
		classPair = new ClassPair(this, new String[] { tagName }, "styleClass", twoCols); //$NON-NLS-1$

		resetPairContainer(idPair, 1, 3);
		resetPairContainer(bindTo, 0, 1);
		resetPairContainer(classPair, 0, 1);
		addPairComponent(idPair);
		addPairComponent(bindTo);
		addPairComponent(classPair);

		// Only the ID and binding rows share a width; the class row is laid out in its own grid.
		alignWidth(new HTMLPair[] { idPair, bindTo });
	}

	/**
	 * 中央のウィジェットを作成します。
	 * 
	 * @param parent
	 */
	private void createMidColumn(Composite parent)
	{

		Composite twoCols2 = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols2, Messages.InputHelperTypeahead_Type_0);
		// The stored values and their labels line up by index; passing values.length gives one
		// radio button per value, two here. The radio pair gets a null label because the buffered
		// label before it names the row.
		String[] values = { "suggest", "autocomplete"}; //$NON-NLS-1$ //$NON-NLS-2$
		String[] display = { Messages.InputHelperTypeahead_Type_1, Messages.InputHelperTypeahead_Type_2};
		typePair = new RadioButtonPair(this, new String[] { tagName }, "type", twoCols2, null, values, display, values.length); //$NON-NLS-1$
		matchwidthPair =
			new TrueFalsePair(
				this,
				new String[] { tagName },
				"matchWidth", //$NON-NLS-1$
				parent,
				Messages.InputHelperTypeahead_Matchwidth_7,
				false,
				true
				);
		sizePair =
			new NumberSuffixPair(
				this,
				new String[] { tagName },
				"size", //$NON-NLS-1$
				parent,
				Messages.InputHelperTypeahead_Size_8,
				Messages.InputHelperTypeahead_Size_2_8);
		// The size field gets a number validator on its data, as do the two start fields in the
		// right column.
		sizePair.getData().setValidator(new JsfNumberValidator());
		maxsuggestionsPair =
			new NumberPair(
				this,
				new String[] { tagName },
				"maxSuggestions", //$NON-NLS-1$
				parent,
				Messages.InputHelperTypeahead_Maxsuggestions_9);
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		inprogressPair =
			new DropDownPair(
				this,
				new String[] { tagName },
				"inProgress", //$NON-NLS-1$
				parent,
				Messages.InputHelperTypeahead_Inprogress_10,
				INPROGRESS_CHOICES_VALUES,
				INPROGRESS_CHOICES,
				false);
		// The labels of the settings that depend on the type are indented by 10 so they read as
		// belonging under it.
		setHorizontalIndent(new Control[] { matchwidthPair.getLabel()}, 10);
		setHorizontalIndent(new Control[] { sizePair.getLabel()}, 10);
		setHorizontalIndent(new Control[] { maxsuggestionsPair.getLabel()}, 10);
		setHorizontalIndent(new Control[] { inprogressPair.getLabel()}, 10);
		resetPairContainer(typePair, 0, 0);
		resetPairContainer(matchwidthPair, 10, 0);
		resetPairContainer(sizePair, 1, 3);
		resetPairContainer(maxsuggestionsPair, 1, 3);
		resetPairContainer(inprogressPair, 0, 0);
		addPairComponent(typePair);
		addPairComponent(matchwidthPair);
		addPairComponent(sizePair);
		addPairComponent(maxsuggestionsPair);
		addPairComponent(inprogressPair);

		// The size and maximum-suggestions rows share a width so their fields line up.
		alignWidth(new HTMLPair[] { sizePair, maxsuggestionsPair });
	}

	/**
	 * 右側のウィジットを作成します。
	 * 
	 * @param parent
	 */
	private void createRightColumn(Composite parent)
	{

		// The leading label heads the start delay and start characters fields below it.
		JsfWidgetUtil.createLabel(getWidgetFactory(), parent, Messages.InputHelperTypeahead_Label_6);
		startdelayPair =
			new NumberSuffixPair(
				this,
				new String[] { tagName },
				"startDelay", //$NON-NLS-1$
				parent,
				Messages.InputHelperTypeahead_Startdelay_4,
				Messages.InputHelperTypeahead_Startdelay_42);
		startcharPair =
			new NumberSuffixPair(
				this,
				new String[] { tagName },
				"startCharacters", //$NON-NLS-1$
				parent,
				Messages.InputHelperTypeahead_Startcharacters_5,
				Messages.InputHelperTypeahead_Startcharacters_52);
		startdelayPair.getData().setValidator(new JsfNumberValidator());
		startcharPair.getData().setValidator(new JsfNumberValidator());

		// The two start labels are indented by 10 under the heading label.
		setHorizontalIndent(new Control[] { startdelayPair.getLabel()}, 10);
		setHorizontalIndent(new Control[] { startcharPair.getLabel()}, 10);
	}

	public void fireValueChange(AVData data)
	{
		// Every pair edit on this page is sent as a command against the prefixed tag name.
		launchCommand(tagName, data);
	}

	public void dispose()
	{
		// Each pair is disposed and its field nulled before the superclass releases the page.
		dispose(idPair);
		idPair = null;
		dispose(bindTo);
		bindTo = null;
		dispose(classPair);
		classPair = null;
		dispose(typePair);
		typePair = null;
		dispose(sizePair);
		sizePair = null;
		dispose(maxsuggestionsPair);
		maxsuggestionsPair = null;
		dispose(inprogressPair);
		inprogressPair = null;
		dispose(matchwidthPair);
		matchwidthPair = null;
		dispose(startdelayPair);
		startdelayPair = null;
		dispose(startcharPair);
		startcharPair = null;
		super.dispose();
	}

	public String getHelpId()
	{
		return "inputHelperTypeahead"; //$NON-NLS-1$
	}

	public void updateData(AVEditorContextProvider editorContext)
	{
		super.updateData(editorContext);

		// A missing type counts as suggest. The comparison is exact and case-sensitive, so
		// "autocomplete", or any other value, turns the flag off.
		String type = typePair.getData().getValue();
		bIsSuggestion = (type == null || type.equals("suggest")); //$NON-NLS-1$

		// The binding pair is retargeted to the current selection after the superclass has updated
		// the shared data.
		bindTo.setTargetNode(getSelectedNode());
	}

	public void updateControl()
	{
		// The superclass updates the controls first, and the four settings are then enabled or
		// disabled from the flag that updateData set.
		super.updateControl();
		sizePair.setEnabled(bIsSuggestion);
		maxsuggestionsPair.setEnabled(bIsSuggestion);
		inprogressPair.setEnabled(bIsSuggestion);
		matchwidthPair.setEnabled(bIsSuggestion);
	}
}
