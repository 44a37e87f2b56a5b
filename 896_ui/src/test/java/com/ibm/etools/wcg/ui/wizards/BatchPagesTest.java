package com.ibm.etools.wcg.ui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import com.ibm.etools.wcg.core.datamodel.IWCGCheckPointAlgorithmDataModelProperties;
import com.ibm.etools.wcg.core.datamodel.IWCGResultsAlgorithmDataModelProperties;
import com.ibm.etools.wcg.core.datamodel.IWCGStepDataModelProperties;
import com.ibm.etools.wcg.core.datamodel.IWCGStreamDataModelProperties;
import com.ibm.etools.wcg.core.datamodel.IWCGSubstitutionPropsDataModelProperties;
import com.ibm.etools.wcg.core.datamodel.Pattern;
import com.ibm.etools.wcg.core.datamodel.PatternUtil;
import com.ibm.etools.wcg.ui.Messages;
import com.ibm.etools.wcg.ui.WCGUIPlugin;

/**
 * The batch job wizard pages, each in a wizard dialog on a data model of the page's property names:
 * the pattern chosen in the page's combo fills the model with the pattern's name and properties.
 * The pages' data model providers stay in 893_wcg's left-outs, so the model here only declares the
 * names. The plug-in runs on a bundle whose entries are this module's files; the help system needs
 * a workbench, so the pages skip setting their help context.
 */
public class BatchPagesTest {

	private Shell shell;

	@BeforeClass
	public static void startPlugin() throws Exception {
		final File base = new File(".").getAbsoluteFile();
		final Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class[] { Bundle.class },
				(proxy, method, args) -> {
					if (method.getName().equals("getEntry")) {
						File f = new File(base, (String) args[0]);
						return f.exists() ? f.toURI().toURL() : null;
					}
					if (method.getName().equals("getSymbolicName"))
						return WCGUIPlugin.PLUGIN_ID;
					return null;
				});
		BundleContext context = (BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
				new Class[] { BundleContext.class }, (proxy, method, args) -> method.getName().equals("getBundle") ? bundle : null);
		new WCGUIPlugin().start(context);
	}

	@After
	public void closeShell() {
		if (shell != null)
			shell.dispose();
	}

	/**
	 * A data model that holds every property the batch pages name; the job's substitution
	 * properties, which the value combos offer, are ${inputFile}.
	 */
	static IDataModel model() {
		IDataModel model = DataModelFactory.createDataModel(new AbstractDataModelProvider() {
			@Override
			public Set getPropertyNames() {
				Set<String> names = super.getPropertyNames();
				for (Class<?> c : new Class[] { IWCGStreamDataModelProperties.class, IWCGStepDataModelProperties.class,
						IWCGCheckPointAlgorithmDataModelProperties.class, IWCGResultsAlgorithmDataModelProperties.class,
						IWCGSubstitutionPropsDataModelProperties.class }) {
					for (Field f : c.getFields()) {
						if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
							try {
								names.add((String) f.get(null));
							} catch (IllegalAccessException e) {
								throw new IllegalStateException(e);
							}
						}
					}
				}
				names.add("SUB_PROPS"); //$NON-NLS-1$
				return names;
			}
		});
		model.setProperty("SUB_PROPS", new HashSet<String>(Arrays.asList("${inputFile}"))); //$NON-NLS-1$ //$NON-NLS-2$
		return model;
	}

	/** Opens the page as the one page of a wizard dialog (not shown) and returns its control. */
	private Composite show(final IWizardPage page) {
		shell = new Shell(Display.getDefault());
		Wizard wizard = new Wizard() {
			@Override
			public void addPages() {
				addPage(page);
			}

			@Override
			public boolean performFinish() {
				return true;
			}
		};
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.create();
		return (Composite) page.getControl();
	}

	private static <T extends Control> List<T> find(Control control, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(control))
			found.add(type.cast(control));
		if (control instanceof Composite)
			for (Control child : ((Composite) control).getChildren())
				found.addAll(find(child, type));
		return found;
	}

	private static Button button(Control top, String text) {
		for (Button b : find(top, Button.class))
			if (text.equals(b.getText()))
				return b;
		return null;
	}

	private static void choose(Combo combo, String item) {
		combo.select(Arrays.asList(combo.getItems()).indexOf(item));
		combo.notifyListeners(SWT.Selection, null);
	}

	private static Set<String> names(Object propsMap) {
		Set<String> names = new HashSet<String>();
		for (Object p : ((Map<?, ?>) propsMap).keySet())
			names.add(((Pattern.Property) p).getName());
		return names;
	}

	/**
	 * Input stream: NONE leads, sorted with the patterns; choosing the JDBC reader puts its name and
	 * required properties into the model. No project is chosen (the mistake): the page cannot look the
	 * pattern's class up, so the implementation class is left for the user and the class button opens.
	 */
	@Test
	public void inputStreamPageTakesThePatternChosen() {
		IDataModel model = model();
		model.setStringProperty("name", "in1"); //$NON-NLS-1$ //$NON-NLS-2$
		Composite top = show(new InputStreamPage(model, "input") { //$NON-NLS-1$
			@Override
			protected void setupInfopop(Control parent) {
			}
		});
		Combo combo = find(top, Combo.class).get(0);
		assertEquals(Messages.NONE_PATTERN, combo.getText());
		assertEquals(Messages.NONE_PATTERN, model.getStringProperty("type")); //$NON-NLS-1$
		assertEquals(PatternUtil.getInputStreams().size() + 1, combo.getItemCount());

		choose(combo, PatternUtil.JDBC_READER);
		assertEquals(PatternUtil.JDBC_READER, model.getStringProperty("type")); //$NON-NLS-1$
		assertEquals(names(PatternUtil.getPatternMetaData(PatternUtil.JDBC_READER).getRequiresPropsMap()),
				names(model.getProperty("RequiredProps"))); //$NON-NLS-1$
		assertEquals("in1", find(top, Text.class).get(0).getText()); //$NON-NLS-1$
		assertEquals("", model.getStringProperty("impl-class")); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(button(top, Messages.PATTERN_CLASS).isEnabled());

		// back to NONE: the model's pattern, class and properties are cleared
		choose(combo, Messages.NONE_PATTERN);
		assertEquals(Messages.NONE_PATTERN, model.getStringProperty("type")); //$NON-NLS-1$
		assertEquals(null, model.getProperty("RequiredProps")); //$NON-NLS-1$
	}

	/** Output and error streams share the page: the writers, with NONE first selected. */
	@Test
	public void errorStreamPageOffersTheWriters() {
		IDataModel model = model();
		ErrorStreamPage page = new ErrorStreamPage(model, "error") { //$NON-NLS-1$
			@Override
			protected void setupInfopop(Control parent) {
			}
		};
		Composite top = show(page);
		assertEquals(Messages.STREAM_ERRORDESC, page.getDescription());
		Combo combo = find(top, Combo.class).get(0);
		assertTrue(Arrays.asList(combo.getItems()).containsAll(PatternUtil.getOutputStreams().keySet()));
		assertEquals(Messages.NONE_PATTERN, combo.getText());
		choose(combo, PatternUtil.TEXT_FILE_WRITER);
		assertEquals(PatternUtil.TEXT_FILE_WRITER, model.getStringProperty("type")); //$NON-NLS-1$
	}

	/** Checkpoint algorithms have no NONE: the last pattern listed is chosen and fills the model. */
	@Test
	public void checkpointPageChoosesAnAlgorithm() {
		IDataModel model = model();
		Composite top = show(new CheckpointAlgorithmPage(model, "checkpoint") { //$NON-NLS-1$
			@Override
			protected void setupInfopop(Control parent) {
			}
		});
		Combo combo = find(top, Combo.class).get(0);
		assertEquals(combo.getItem(combo.getItemCount() - 1), model.getStringProperty("type")); //$NON-NLS-1$
		choose(combo, PatternUtil.TIME_BASED_CHECKPOINT_ALGO);
		assertEquals(PatternUtil.TIME_BASED_CHECKPOINT_ALGO, model.getStringProperty("type")); //$NON-NLS-1$
		assertEquals(names(PatternUtil.getPatternMetaData(PatternUtil.TIME_BASED_CHECKPOINT_ALGO).getRequiresPropsMap()),
				names(model.getProperty("RequiredProps"))); //$NON-NLS-1$
	}

	/** Results algorithms: the job summary algorithm is offered and chosen. */
	@Test
	public void resultAlgorithmPageChoosesAnAlgorithm() {
		IDataModel model = model();
		Composite top = show(new ResultAlgorithmPage(model, "results") { //$NON-NLS-1$
			@Override
			protected void setupInfopop(Control parent) {
			}
		});
		Combo combo = find(top, Combo.class).get(0);
		choose(combo, PatternUtil.JOBSUM_RESULT_ALGO);
		assertEquals(PatternUtil.JOBSUM_RESULT_ALGO, model.getStringProperty("type")); //$NON-NLS-1$
	}

	/**
	 * Substitution properties: the table shows the model's map; Remove with no row selected (the
	 * mistake) leaves the map as it is, with a row selected it removes that property.
	 */
	@Test
	public void substitutionPropsPageRemovesTheSelectedProperty() {
		IDataModel model = model();
		HashMap<String, String> props = new HashMap<String, String>();
		props.put("inputFile", "/tmp/in.txt"); //$NON-NLS-1$ //$NON-NLS-2$
		props.put("outputFile", "/tmp/out.txt"); //$NON-NLS-1$ //$NON-NLS-2$
		model.setProperty("props", props); //$NON-NLS-1$
		Composite top = show(new SubstitutionPropsPage(model, "props") { //$NON-NLS-1$
			@Override
			protected void setupInfopop(Control parent) {
			}
		});
		Table table = find(top, Table.class).get(0);
		assertEquals(2, table.getItemCount());
		Button remove = button(top, Messages.REMOVE);
		assertTrue(remove.isEnabled());

		remove.notifyListeners(SWT.Selection, null);
		assertEquals(2, props.size());

		table.select(0);
		String first = table.getItem(0).getText();
		remove.notifyListeners(SWT.Selection, null);
		assertEquals(1, props.size());
		assertFalse(props.containsKey(first));
		assertEquals(1, table.getItemCount());
	}

	/**
	 * Job step: a compute-intensive job offers the CI steps and disables the algorithms, which only
	 * batch jobs have; NONE is not chosen, so the page can go on.
	 */
	@Test
	public void batchStepPageFollowsTheJobType() {
		IDataModel model = model();
		model.setStringProperty("jobType", "Compute Intensive"); //$NON-NLS-1$ //$NON-NLS-2$
		model.setProperty("checkpontAlgoList", new HashSet<String>(Arrays.asList("chkpt1"))); //$NON-NLS-1$ //$NON-NLS-2$
		model.setProperty("resultsAlgoList", new HashSet<String>(Arrays.asList("jobsum"))); //$NON-NLS-1$ //$NON-NLS-2$
		WCGBatchStepPage page = new WCGBatchStepPage(model, "step") { //$NON-NLS-1$
			@Override
			protected void setupInfopop(Control parent) {
			}
		};
		Composite top = show(page);
		List<Combo> combos = find(top, Combo.class);
		assertEquals(new HashSet<String>(PatternUtil.getCIJobSteps().keySet()), new HashSet<String>(Arrays.asList(combos.get(0).getItems())));
		assertFalse(page.checkpointAlgoCombo.isEnabled());
		assertNotNull(model.getStringProperty("type")); //$NON-NLS-1$

		model.setStringProperty("jobType", "Batch"); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(page.checkpointAlgoCombo.isEnabled());
		assertEquals(new HashSet<String>(PatternUtil.getJobSteps().keySet()), new HashSet<String>(Arrays.asList(combos.get(0).getItems())));
	}
}
