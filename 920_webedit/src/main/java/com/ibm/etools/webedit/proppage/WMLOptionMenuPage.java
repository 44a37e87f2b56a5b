/*
 * Property page for a WML option menu's name attribute and its disabled on/off attribute. create
 * builds a name group and a disabled group with a separator between them. update loads each data
 * object from the nodes and then refreshes its part. fireCommand sends each part change to
 * CommandUtil along with the matching data object. dispose releases both parts after the base
 * class.
 */
package com.ibm.etools.webedit.proppage;

import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.proppage.core.OnOffData;
import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webedit.proppage.core.PropertyPageSpecification;
import com.ibm.etools.webedit.proppage.core.StringData;
import com.ibm.etools.webedit.proppage.parts.CheckButtonPart;
import com.ibm.etools.webedit.proppage.parts.PropertyPart;
import com.ibm.etools.webedit.proppage.parts.StringPart;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.NodeList;

/**
 * WML option menu page.
 * 
 */
public class WMLOptionMenuPage extends PropertyPage {
	private static final String NAME =
		ResourceHandler.getString("UI_PROPPAGE_Optionmenu_Name__1"); //$NON-NLS-1$
	private static final String DISABLED =
		ResourceHandler.getString("UI_PROPPAGE_Optionmenu_Disabled_2"); //$NON-NLS-1$
	private static final String INITIAL_STATE =
		ResourceHandler.getString("UI_PROPPAGE_Optionmenu_Initial_state__3"); //$NON-NLS-1$

	private StringData nameData;
	private OnOffData disabledData;

	private StringPart namePart;
	private CheckButtonPart disabledPart;

	/**
	 * align all sub pages
	 */
	protected void align() {
		// Gives the name and disabled parts the same title width so their inputs line up.
		alignTitleWidth(new PropertyPart[] { namePart, disabledPart });
	}

	public void create() {
		createGroup1();
		createSeparator();
		createGroup2();
	}

	private void createGroup1() {
		nameData = new StringData("name"); //$NON-NLS-1$

		Composite parent = createArea(1, 4);
		namePart = new StringPart(parent, NAME);
		// With the page as listener, edits in the name field reach fireCommand.
		namePart.setValueListener(this);
	}

	private void createGroup2() {
		disabledData = new OnOffData("disabled"); //$NON-NLS-1$

		Composite parent = createArea(1, 4);
		// INITIAL_STATE is the part's title and DISABLED is the label of its check box, which is
		// tied to the "disabled" attribute.
		disabledPart = new CheckButtonPart(parent, INITIAL_STATE, DISABLED);
		disabledPart.setValueListener(this);
	}

	public void dispose() {
		super.dispose();

		// The null checks let dispose run when create never ran. Clearing each field means a
		// second call skips parts that are already disposed.
		if (namePart != null) {
			namePart.dispose();
			namePart = null;
		}
		if (disabledPart != null) {
			disabledPart.dispose();
			disabledPart = null;
		}
	}

	public void fireCommand(PropertyPart part) {
		// Parts are matched by identity, so each edit is sent with the data object paired with its
		// own part.
		if (part == namePart) {
			CommandUtil.fireAttributeCommand(this, null, nameData, namePart);
		} else if (part == disabledPart) {
			CommandUtil.fireAttributeCommand(
				this,
				null,
				disabledData,
				disabledPart);
		}
	}

	public PageSpec getSpec() {
		return PropertyPageSpecification.WML_OPTIONMENU_PAGE;
	}

	/**
	 * An entry point for debugging.
	 */
	public static void main(String[] args) {
		final Display display = new Display();
		final Shell shell = new Shell(display);
		final PropertyPage page = new WMLOptionMenuPage();
		page.createContents(shell);
		page.pack();
		shell.open();
		shell.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				Rectangle shellBounds = shell.getClientArea();
				page.setBounds(shellBounds);
			}
		});
		shell.setSize(256, 360);
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
		display.dispose();
	}

	public void update(NodeList input) {
		// Both data objects are filled before either part is updated, since each part reads its
		// value from its data.
		nameData.update(input);
		disabledData.update(input);

		namePart.update(nameData);
		disabledPart.update(disabledData);
	}
}
