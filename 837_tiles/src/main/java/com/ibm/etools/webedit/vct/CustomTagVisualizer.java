package com.ibm.etools.webedit.vct;

/**
 * Shows a custom (JSP) tag in the design page: doStart puts the nodes that stand for the tag into the
 * context; doEnd is called after the tag's children. The defaults ignore the tag.
 */
public abstract class CustomTagVisualizer {
	public VisualizerReturnCode doStart(Context context) {
		return VisualizerReturnCode.IGNORE;
	}

	public VisualizerReturnCode doEnd(Context context) {
		return VisualizerReturnCode.IGNORE;
	}

	public VisualizerReturnCode handleEvent(Context context) {
		return VisualizerReturnCode.IGNORE;
	}

	/** True when the visual may not be edited in place; by default it may. */
	public boolean isReadOnlyVisual() {
		return false;
	}

	public Object getProperty(String propName) {
		return null;
	}

	/** The tag name of the element the visual's style applies to (e.g. "DIV"); null: no such element. */
	public String getTagForStyle() {
		return null;
	}

	/** Whether the tag has its own attribute view (createCustomAttributeView); by default it has none. */
	public boolean useCustomAttributeView() {
		return false;
	}

	/** Builds the tag's attribute view in parent; the default has none. */
	public void createCustomAttributeView(org.eclipse.swt.widgets.Composite parent) throws NoCustomAttributeViewException {
		throw new NoCustomAttributeViewException();
	}

	/** Shows the attributes of node in the view built by createCustomAttributeView. */
	public void updateCustomAttributeView(org.w3c.dom.Node node) {
	}

	/** Releases the view built by createCustomAttributeView. */
	public void disposeCustomAttributeView() {
	}
}
