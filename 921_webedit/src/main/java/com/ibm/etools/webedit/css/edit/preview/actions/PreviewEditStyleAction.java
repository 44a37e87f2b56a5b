/*
 * Context-menu action for the CSS preview whose behavior is chosen by its id. An id of
 * "AddStyleRule_" adds a rule for the focused element, and an id starting with "EditRule_" edits
 * the stored target rule. An id of "AddLinkRule_" or "AddNewLinkRule_" adds an import or a new
 * import. The work is delegated to the CSSActionManager of the provider, which must be set through
 * setProvider before run does anything. Edit actions also need setTargetElement and
 * setTargetStyleRule to match the current focus.
 */
package com.ibm.etools.webedit.css.edit.preview.actions;

import com.ibm.etools.webedit.css.actions.CSSActionManager;
import com.ibm.etools.webedit.css.actions.ICSSAction;
import com.ibm.etools.webedit.css.edit.preview.CSSHTMLViewerContextMenuProvider;
import com.ibm.etools.webedit.util.ImageDescriptorUtil;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.w3c.dom.Element;

/**
 *CSSArt introduction相乗りアクションのCSS関係処理の前段答え替えを担当するクラスです<br>
 */

public class PreviewEditStyleAction extends Action implements ICSSAction {

	/**
	 * Source of the focused element, the element's style rules and the action manager. While it is
	 * null, run does nothing.
	 */
	private CSSHTMLViewerContextMenuProvider provider;
	/**
	 * Element the edit entry was built for; it is compared by identity with the focus at run time.
	 */
	private Element targetElement;
	private ICSSStyleRule targetStyleRule;


	/**
	 * インスタンスを構築します。
	 * @param id        識別子。
	 * @param text      テキスト。
	 */
	public PreviewEditStyleAction(String id, String text) {
		this( id, text, null );
	}

	/**
	 * インスタンスを構築します。
	 * @param id        識別子。
	 * @param text      テキスト。
	 * @param imageName アイコン。
	 */
	public PreviewEditStyleAction(String id, String text, String imageName) {
		super(text);
		if (id != null) {
			setId(id);
		}
		if ( imageName != null ) {
			setImageDescriptor(ImageDescriptorUtil.createFullClcl16ImageDescriptor(imageName));
			setDisabledImageDescriptor(ImageDescriptorUtil.createFullDlcl16ImageDescriptor(imageName));
		}
	}

	/* ( 非 Javadoc)
	 * @see com.ibm.etools.webedit.css.actions.ICSSAction#update()
	 */
	public void update() {
		// NOP
	}

	public void run() {
		action();
	}


	/**
	 * @param provider
	 */
	public void setProvider(CSSHTMLViewerContextMenuProvider provider) {
		this.provider = provider;
	}

	private void action() {
		// Without a provider or an action manager, the action quietly does nothing.
		if ( provider == null )		return;

		CSSActionManager ma = provider.getCSSActionManager();
		if (ma == null )	return;

		String id = getId();
		if ( "AddStyleRule_".equals(id)) {
			Element element =  provider.getFocusedNode();
			ma.actionAddStyleRule( null, element );
		}
		else if ( "EditRule_".regionMatches(0, id, 0, "EditRule_".length() ) ) {
			Element element =  provider.getFocusedNode();
			// The edit proceeds only if focus is still on the exact element object the menu entry
			// was made for.
			if ( element == null || targetElement != element)		return;  // error
			List c = provider.getStyleRuleForElement(element);
			// Skips the edit if the stored rule no longer applies to that element, for instance
			// after the styles changed.
			if ( c == null || ! c.contains(targetStyleRule) )		return;
			ma.actionEdit( null, (IndexedRegion)targetStyleRule );
		}
		else if ("AddLinkRule_".equals(id)) {
			ma.actionAddImport( null );
		}
		else if ("AddNewLinkRule_".equals(id)) {
			ma.actionAddNewImport( null, true );
		}
	}

	/**
	 * @param element
	 */
	public void setTargetElement(Element element) {
		targetElement = element;
	}

	/**
	 * @param rule
	 */
	public void setTargetStyleRule(ICSSStyleRule rule) {
		targetStyleRule = rule;
	}

}
