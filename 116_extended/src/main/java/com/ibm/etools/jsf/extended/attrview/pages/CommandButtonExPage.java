/*
 * Builds the main attribute page for the extended command button tag. The left column holds id,
 * style, style class and a submit/reset type choice. The right column, two grid columns wide,
 * holds a navigation pair covering the button tag and its core param children. Every edit goes
 * through launchCommand. A change of type also rewrites the button's default caption and, for
 * reset, strips the image attributes. updateData has to run before fireValueChange, because
 * fireValueChange reads buttonNode, which only updateData assigns.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.RadioButtonPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.extended.attrview.pairs.CommandButtonExNavigationPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Node;

public class CommandButtonExPage extends JsfPage {
	/**
	 * Localized default captions. On a type change, only a value attribute equal to one of these
	 * is swapped, so a custom caption such as "Go" is left untouched.
	 */
	private static final String SUBMIT = ResourceHandler
			.getString("UI_PROPPAGE_Pushbutton_Submit_4");

	private static final String RESET = ResourceHandler
			.getString("UI_PROPPAGE_Pushbutton_Reset_5");

	/**
	 * Three-column page container: the left area takes one column and the right area is widened to
	 * two.
	 */
	private Composite container = null;

	private IdPair idPair = null;

	private ClassPair classPair = null;

	private StylePair stylePair = null;

	/**
	 * Radio pair that writes the "type" attribute as either "submit" or "reset".
	 */
	private RadioButtonPair typePair = null;

	private CommandButtonExNavigationPair tablePair = null;

	/**
	 * Node selected when updateData last ran; fireValueChange reads and edits its attributes
	 * directly.
	 */
	private Node buttonNode = null;

	public CommandButtonExPage() {
		super("");
		// Every pair in the left column and every launchCommand call on this page targets this tag
		// name.
		tagName = EXTENDED_PREFIX + "commandExButton";
	}

	/*
	 * @see com.ibm.etools.jsf.attrview.pages.JsfPage#create()
	 */
	protected void create() {
		container = createPageContainer(3);
		Composite left = createAreaComposite(container, 7);
		Composite right = createAreaComposite(container, SWT.NULL);
		// The right area reuses its existing GridData and spans two of the three columns.
		GridData data = (GridData) right.getLayoutData();
		data.horizontalSpan = 2;
		right.setLayoutData(data);
		createIdColumn(left);
		createTableColumn(right);
	}

	/**
	 * Lays out the id pair, then a separator, then a two-column area holding style, style class,
	 * another separator and the type radios.
	 */
	private void createIdColumn(Composite parent) {
		idPair = new IdPair(this, new String[] {tagName}, parent);
		Label separator = WidgetUtil.createSeparator(getWidgetFactory(), parent);

		Composite comp = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), comp, ResourceHandler
				.getString("CommandButtonExPage.Style"));
		stylePair = new StylePair(this, new String[] {tagName}, "style", comp);
		
		// Empty label fills the first grid cell so the class pair lines up in the second column,
		// under the style pair.
		JsfWidgetUtil.createLabel(getWidgetFactory(), comp, "");//$NON-NLS-1$
		classPair = new ClassPair(this, new String[] {tagName}, "styleClass", comp);
		
		// This separator sits inside the two-column area, so it is given a span of 2 to cross the
		// full width.
		separator = WidgetUtil.createSeparator(getWidgetFactory(), comp);
		GridData gd = (GridData) separator.getLayoutData();
		gd.horizontalSpan = 2;
		separator.setLayoutData(gd);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), comp, ResourceHandler
				.getString("CommandButtonExPage.Type"));
		String submit = "submit";
		String reset = "reset";
		String label1 = ResourceHandler.getString("CommandButtonExPage.Submit");
		String label2 = ResourceHandler.getString("CommandButtonExPage.Reset");
		// Stored values and displayed labels are matched by index: "submit" with the Submit label,
		// "reset" with the Reset label.
		typePair = new RadioButtonPair(this, new String[] {tagName}, "type", comp,
				null, new String[] {submit, reset}, new String[] {label1, label2}, 2);

		addPairComponent(idPair);
		addPairComponent(classPair);
		addPairComponent(stylePair);
		addPairComponent(typePair);
		// The id pair gets different container settings from the other three pairs, which all
		// share the same ones.
		resetPairContainer(idPair, 1, 3);
		resetPairContainer(stylePair, 0, 0);
		resetPairContainer(classPair, 0, 0);
		resetPairContainer(typePair, 0, 0);
		alignWidth(new HTMLPair[] {classPair, stylePair});
	}

	/**
	 * The navigation pair covers both the button tag and core param tags, unlike the left-column
	 * pairs, which name only the button tag.
	 */
	private void createTableColumn(Composite parent) {
		String[] tags = new String[] {EXTENDED_PREFIX + "commandExButton",
				CORE_PREFIX + "param"};
		tablePair = new CommandButtonExNavigationPair(this, parent, tags);
		addPairComponent(tablePair);
	}

	/**
	 * Releases each pair this page created before the superclass cleans up the page.
	 */
	public void dispose() {
		dispose(idPair);
		dispose(classPair);
		dispose(stylePair);
		dispose(tablePair);
		dispose(typePair);
		super.dispose();
	}

	/*
	 * @see com.ibm.etools.jsf.attrview.pages.JsfPage#fireValueChange(AVData)
	 * 
	 * When the value is changed in data, fire event to build the model,
	 * otherwise there is no thing to change
	 */
	public void fireValueChange(AVData data) {
		// The change is applied first. The extra handling below runs only when the changed data is
		// the type pair's own object, compared by identity.
		launchCommand(tagName, data);
		if (data == typePair.getData()) {
			String label = null;
			Node labelNode = buttonNode.getAttributes().getNamedItem("value");
			if (labelNode != null) {
				label = labelNode.getNodeValue();
			}
			// Example: switching to reset while value equals SUBMIT sets value to RESET and
			// removes image, himage, pimage and dimage. Switching back to submit restores only the
			// caption, not the images.
			if ("reset".equals(data.getValue())) {
				if(label != null && label.equals(SUBMIT))
					labelNode.setNodeValue(RESET);
				// clear the image attributes
				buttonNode.getAttributes().removeNamedItem("image");
				buttonNode.getAttributes().removeNamedItem("himage");
				buttonNode.getAttributes().removeNamedItem("pimage");
				buttonNode.getAttributes().removeNamedItem("dimage");
			} else {
				// Any value other than "reset", including null, is treated as submit here.
				if(label != null && label.equals(RESET))
					labelNode.setNodeValue(SUBMIT);
			}
		}
	}

	public void updateData(AVEditorContextProvider contextProvider) {
		super.updateData(contextProvider);
		// Refreshed after the superclass update, so it matches the node the pairs were just loaded
		// from.
		buttonNode = getSelectedNode();
	}
}
