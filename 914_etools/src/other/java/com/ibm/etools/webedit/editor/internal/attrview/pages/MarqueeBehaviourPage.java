/*
 * Builds the behaviour tab for MARQUEE elements, covering the behavior, direction, loop,
 * scrolldelay, scrollamount and truespeed attributes. Two pairs share the loop attribute.
 * repetitionPair picks how loop is written, and countPair holds the number itself. fireValueChange
 * keeps the last positive count in savedLoop so that choosing repetition index 2 can write that
 * count back. updateControl disables the count field for any other index.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeMultiAttributesCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.MarqueeDirectionPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.MarqueeMovementPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.MarqueeRepetitionPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;

/**
 * . ORG Marquee の Behaviour タブを定義する
 */
public class MarqueeBehaviourPage extends HTMLPage {

	private AVContainer behaviourContainer;

	private AVContainer repetitionContainer;

	private AVContainer displaySpeedContainer;

	private AVContainer truespeedContainer;

	private MarqueeMovementPair movementPair;

	private MarqueeDirectionPair directionPair;

	private MarqueeRepetitionPair repetitionPair;

	private NumberPair countPair;

	private NumberPair delayTimePair;

	private NumberPair scrollAmountPair;

	private CheckButtonPair trueSpeedPair;

	/**
	 * Holds the last positive loop count seen, starting at 1. It is written to loop when the
	 * repetition selection becomes index 2.
	 */
	private int savedLoop = 1;

	/**
	 * MarqueeBehaviourPageのコンストラクタ
	 */
	public MarqueeBehaviourPage() {
		super(ResourceHandler._UI_MBP_0); // Behaviour
	}

	/**
	 * 各AVPairを作る。
	 */
	protected void create() {
		// tagNames is set in create rather than in the constructor, so it is unset until the page
		// is created.
		tagNames = new String[] { "MARQUEE"};

		// Scrolling Movement
		behaviourContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_MBP_1); // Behaviour
		Composite comp = createComposite(behaviourContainer.getContainer(), 2);

		movementPair = new MarqueeMovementPair(this, tagNames, "behavior", comp, ResourceHandler._UI_MBP_2);
		directionPair = new MarqueeDirectionPair(this, tagNames, "direction", comp, ResourceHandler._UI_MBP_3);

		// Number of Repetitions
		repetitionContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_MBP_4); // Number of Repetitions
		comp = createComposite(repetitionContainer.getContainer(), 2);

		// repetitionPair and countPair both edit "loop". The selection in the first decides
		// whether the second's number is used.
		repetitionPair = new MarqueeRepetitionPair(this, tagNames, "loop", comp, ResourceHandler._UI_MBP_5); // Repeat
		countPair = new NumberPair(this, tagNames, "loop", comp, ResourceHandler._UI_MBP_6); // Repetitions:

		// Display These
		displaySpeedContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_MBP_7); // Speed
		comp = createComposite(displaySpeedContainer.getContainer(), 2);

		delayTimePair = new NumberPair(this, tagNames, "scrolldelay", comp, ResourceHandler._UI_MBP_8); // Update Interval
		scrollAmountPair = new NumberPair(this, tagNames, "scrollamount", comp, ResourceHandler._UI_MBP_9); // Pixels:

		// Others
		truespeedContainer = new AVContainer(this, getPageContainer(), "");
		comp = createComposite(truespeedContainer.getContainer(), 1);
		trueSpeedPair = new CheckButtonPair(this, tagNames, "truespeed", comp, ResourceHandler._UI_MBP_10); // True Speed

		// register the pairs
		addPairComponent(movementPair);
		addPairComponent(directionPair);
		addPairComponent(repetitionPair); // Repeat
		addPairComponent(countPair); // Repetitions:
		addPairComponent(delayTimePair);
		addPairComponent(scrollAmountPair);
		addPairComponent(trueSpeedPair);

		//  align the width of each container
		alignWidth(new AVContainer[] { behaviourContainer, repetitionContainer, displaySpeedContainer, truespeedContainer });
		alignWidth(new HTMLPair[] { movementPair, repetitionPair, delayTimePair});
		alignWidth(new HTMLPair[] { directionPair, countPair, scrollAmountPair});
	}

	/**
	 * disposeする。
	 */
	public void dispose() {
		// The base page is disposed first, then each container and pair is disposed and its field
		// cleared.
		super.dispose();
		dispose(behaviourContainer);
		behaviourContainer = null;
		dispose(truespeedContainer);
		truespeedContainer = null;
		dispose(repetitionContainer);
		repetitionContainer = null;
		dispose(displaySpeedContainer);
		displaySpeedContainer = null;
		dispose(movementPair);
		movementPair = null;
		dispose(directionPair);
		directionPair = null;
		dispose(repetitionPair);
		repetitionPair = null;
		dispose(countPair);
		countPair = null;
		dispose(delayTimePair);
		delayTimePair = null;
		dispose(scrollAmountPair);
		scrollAmountPair = null;
		dispose(trueSpeedPair);
		trueSpeedPair = null;
	}

	/**
	 * . ORG 各要素のValue値が変わった時の処理オーバーライド
	 * @see com.ibm.etools.attrview.sdk.AVPage#fireValueChange(com.ibm.etools.attrview.sdk.AVData)
	 */
	public void fireValueChange(AVData nodeData) {
		// This runs on every value change, not only count changes. For example, if count reads "5"
		// then savedLoop becomes 5; a count of "0" or a null value leaves savedLoop unchanged.
		if (countPair.getData().getValue() != null && (0 < Integer.parseInt(countPair.getData().getValue()))) {
			savedLoop = Integer.parseInt(countPair.getData().getValue());
		}

		// A repetition change rewrites loop according to the selection index and never reaches the
		// base handling.
		if (nodeData == repetitionPair.getData()) {
			// Repetitionsのタイプ変更でloop属性の値が変わる
			if (((AVSelectComponent) nodeData).getSelectionIndex() == 0) {
				// Index 0 issues a simple attribute command built from nodeData itself.
				launchCommand(new HTMLSimpleAttributeCommand(nodeData, getNodeListPicker(nodeData)));
			}
			else if (((AVSelectComponent) nodeData).getSelectionIndex() == 1) {
				List v = new ArrayList();
				// Index 1 sets loop to "0".
				v.add(new NamedValue("loop", "0", true)); //$NON-NLS-1$ //$NON-NLS-2$
				launchCommand(new ChangeMultiAttributesCommand(nodeData, getNodeListPicker(nodeData), v));
			}
			else if (((AVSelectComponent) nodeData).getSelectionIndex() == 2) {
				List v = new ArrayList();
				// Index 2 restores the saved count. With savedLoop at 5, loop becomes "5", and
				// with no positive count ever seen it becomes "1".
				v.add(new NamedValue("loop", String.valueOf(savedLoop), true)); //$NON-NLS-1$ //$NON-NLS-2$
				launchCommand(new ChangeMultiAttributesCommand(nodeData, getNodeListPicker(nodeData), v));
			}
			// Any other index issues no command but still returns.
			return;
		}
		else if (nodeData == countPair.getData()) { // countが変わった
			// A count edit writes loop directly through a simple attribute command.
			launchCommand(new HTMLSimpleAttributeCommand(nodeData, getNodeListPicker(nodeData)));
			return;
		}

		// Movement, direction, delay, scroll amount and true speed fall through to the base page.
		super.fireValueChange(nodeData);
	}

	/**
	 * . ORG enable/disable の切り替え処理オーバーライド
	 * @see com.ibm.etools.attrview.sdk.AVPage#updateControl()
	 */
	public void updateControl() {
		super.updateControl();
		AVData nodeData = repetitionPair.getData();
		// After the base refresh, the count field is disabled unless the repetition selection is
		// index 2, the only index that writes the saved count.
		if (((AVSelectComponent) nodeData).getSelectionIndex() != 2) {
			countPair.setEnabled(false);
		}
	}

}
