/*
 * Evaluates the markup templates of the validation text box and tab container wizards through
 * their context types. Each test builds a data model that declares only the keys it sets and wraps
 * it in a CommonTemplateContext over an empty document. It then evaluates a one-off template whose
 * variables the context type resolves from that model. The outputs show the regexp variable
 * writing both the regExp and invalidMessage attributes. The tab variable writes a style, the
 * closing bracket of the opening tag and one pane per tab.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonTemplateContext;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.tabcontainer.templates.TabContainerWizardContextType;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.validationtextbox.templates.ValidationTextBoxWizardContextType;

/** The widget wizards' markup templates, evaluated through their context types and the wizard data model. */
public class WizardTemplatesTest {

	private static IDataModel model(final String... names) {
		return DataModelFactory.createDataModel(new AbstractDataModelProvider() {
			public Set<String> getPropertyNames() {
				return new HashSet<String>(Arrays.asList(names));
			}
		});
	}

	private static String evaluate(TemplateContextType type, IDataModel model, String pattern) throws Exception {
		// An empty document at offset 0 with length 0, so the result depends only on the pattern,
		// the context type and the model.
		CommonTemplateContext context = new CommonTemplateContext(type, new Document(), 0, 0, model);
		// The template takes the context type's id, which each test sets before this call.
		return context.evaluate(new Template("t", "", type.getId(), pattern, false)).getString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	public void validationTextBoxWritesRegExpAndMessage() throws Exception {
		IDataModel m = model("ValidationTextBoxWizardProperties.regexp", "ValidationTextBoxWizardProperties.errmsg");
		// The Java literal holds \d{3}, which comes out unescaped in the attribute.
		m.setProperty("ValidationTextBoxWizardProperties.regexp", "\\d{3}");
		m.setProperty("ValidationTextBoxWizardProperties.errmsg", "three digits");
		TemplateContextType type = new ValidationTextBoxWizardContextType();
		type.setId("dojo_validationtextbox");
		assertEquals("<input regExp=\"\\d{3}\" invalidMessage=\"three digits\"/>",
				evaluate(type, m, "<input ${markupRegExp}/>"));
	}

	@Test
	public void tabContainerMakesOnePanePerTabAndLowerCasePosition() throws Exception {
		IDataModel m = model("TabContainerWizardProperties.numberoftabs", "TabContainerWizardProperties.tabposition");
		// The tab count is given as a string; 2 gives ids Tab1 and Tab2 and no Tab3.
		m.setProperty("TabContainerWizardProperties.numberoftabs", "2");
		m.setProperty("TabContainerWizardProperties.tabposition", "LEFT-H");
		TemplateContextType type = new TabContainerWizardContextType();
		type.setId("dojo_tabcontainer");
		String out = evaluate(type, m, "<div tabPosition=\"${tabPosition}\"${markupPaneHeadings}</div>");
		assertTrue(out, out.startsWith("<div tabPosition=\"left-h\" style=\"height:500px;width:500px\">"));
		assertTrue(out, out.contains("id=\"Tab1\"") && out.contains("id=\"Tab2\"") && !out.contains("Tab3"));
	}
}
