/*
 * Checks that the swap view definition page takes its title and description from the swap view
 * messages, and that the page's first text field shows the model's VIEW_ID after it changes. The
 * model comes from an inline provider that declares only the mobile view properties listed below,
 * so no full wizard model is needed. The page's controls are built on a throwaway shell, which the
 * finally block disposes even when an assertion fails.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileswapview.pages;

import static org.junit.Assert.assertEquals;

import java.util.Set;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.model.MobileViewWizardProperties;

/** The swap view page: its own title and description over the mobile view fields, bound to the wizard model. */
public class MobileSwapViewDefinitionPageTest {

	/**
	 * Depth-first search for the first Text widget, checking the control itself before its
	 * children in their order; it returns null when the tree holds no Text. The test assumes the
	 * view id field is the first Text the page creates.
	 */
	private static Text firstText(Control control) {
		if (control instanceof Text) return (Text) control;
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				Text text = firstText(child);
				if (text != null) return text;
			}
		}
		return null;
	}

	@Test
	public void swapViewPageEditsTheViewId() {
		IDataModel model = DataModelFactory.createDataModel(new AbstractDataModelProvider() {
			@SuppressWarnings({ "rawtypes", "unchecked" })
			public Set getPropertyNames() {
				// Adds the seven mobile view properties to the inherited names, so the model knows
				// each property the page binds.
				Set names = super.getPropertyNames();
				for (String name : new String[] { MobileViewWizardProperties.VIEW_ID, MobileViewWizardProperties.SELECTED_VIEW,
						MobileViewWizardProperties.INCLUDE_HEADING, MobileViewWizardProperties.MARKUP_HEADING_TEXT_VALUE,
						MobileViewWizardProperties.MARKUP_HEADING_BACK_VALUE, MobileViewWizardProperties.MARKUP_HEADING_MOVE_TO_VALUE,
						MobileViewWizardProperties.COMMAND_TARGET })
					names.add(name);
				return names;
			}
		});
		MobileSwapViewDefinitionPage page = new MobileSwapViewDefinitionPage(model, "definitionPage");
		assertEquals(Messages.MobileSwapView_DialogTitle, page.getTitle());
		assertEquals(Messages.MobileSwapView_DialogDescription, page.getDescription());

		Shell shell = new Shell(Display.getDefault());
		try {
			page.createControl(shell);
			// Set after createControl, so the assertion shows the field following a later model
			// change rather than only an initial value.
			model.setStringProperty(MobileViewWizardProperties.VIEW_ID, "swap1");
			assertEquals("swap1", firstText(page.getControl()).getText());
		} finally {
			shell.dispose();
		}
	}
}
