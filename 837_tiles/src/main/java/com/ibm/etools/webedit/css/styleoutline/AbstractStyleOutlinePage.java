package com.ibm.etools.webedit.css.styleoutline;

import com.ibm.etools.webedit.css.actions.ICSSActionTarget;

import org.eclipse.ui.part.Page;

/**
 * Base of an editor's page in the Styles view (StyleOutlineView): the view asks the active editor
 * for it as an adapter and hands it the style operations (show the rules, show the element's
 * style...).
 */
public abstract class AbstractStyleOutlinePage extends Page implements ICSSActionTarget {
}
