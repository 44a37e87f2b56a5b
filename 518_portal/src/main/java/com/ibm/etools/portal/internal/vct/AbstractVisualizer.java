/*
 * Gives visualizer subclasses a helper that renders a tag as an empty text node created from the
 * context's own document.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.w3c.dom.Document;
import org.w3c.dom.Text;

/**
 * CustomTagVisualizerを拡張するにあたって、ユーテリティーになる機能を拡張させるためにある。
 */

public abstract class AbstractVisualizer extends CustomTagVisualizer {


	/**
	 * 受け取ったContextに対して空の文字を設定する。
	 * 実行後、呼び出し元でreturn OK として終了すること。
	 */
	protected VisualizerReturnCode putBlank(final Context context) {
		final Document doc = context.getDocument();
		final Text newText = doc.createTextNode(""); //$NON-NLS-1$
		// The empty text node becomes the tag's whole visual, so nothing from the tag body is
		// shown.
		context.putVisual(newText);
		return VisualizerReturnCode.OK;
	}

}
