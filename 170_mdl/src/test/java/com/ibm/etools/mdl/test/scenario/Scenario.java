/*
 * Runs two wizard-like flows inside the started platform and returns what they observe as
 * newline-separated text for the caller to compare. models creates the Shop project and reports
 * contributed patterns. It then builds a List and Detail model through the scenario technology's
 * model tool, adds a field and saves it. Finally it lists the saved files, loads a .xmi copy of
 * the cluster while capturing standard output, and reads the data set file back. preview builds
 * the same kind of model and writes the List view's preview page, returning its file name and
 * trimmed non-blank lines. Both steps set the tech manager on the static MdlContext first and call
 * MdlContext.destroy last.
 */
package com.ibm.etools.mdl.test.scenario;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.InternalEObject;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.model.View;
import com.ibm.etools.mdl.pattern.Pattern;
import com.ibm.etools.mdl.pattern.PatternRegistry;
import com.ibm.etools.mdl.pattern.basic.ListDetailPattern;
import com.ibm.etools.mdl.previewgen.PreviewGenerator;

/**
 * What a model wizard does: picks a pattern (the registry's own and those of other plug-ins), builds
 * the model of a data set, saves it into the web project, and loads the files back.
 */
public class Scenario {

	public static String models() throws Exception {
		StringBuffer out = new StringBuffer();
		// IProject.create fails when a project of that name already exists, so models can run only
		// once per workspace.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("Shop");
		project.create(null);
		project.open(null);

		ScenarioTechManager tm = new ScenarioTechManager();
		MdlContext.setTechManager(tm);
		PatternRegistry registry = new PatternRegistry();
		// Only ScenarioPattern instances are reported, so the line shows that the pattern
		// contributed through the scenario bundle's plugin.xml reached the registry; the
		// registry's built-in patterns are skipped.
		for (Iterator i = registry.getAllPatterns().iterator(); i.hasNext();) {
			Pattern p = (Pattern) i.next();
			if (p instanceof ScenarioPattern) {
				out.append("contributed pattern: ").append(p.getName()).append('\n');
			}
		}

		Pattern pattern = new ListDetailPattern();
		MdlContext.setPattern(pattern);
		ModelTool mt = tm.getModelTool();
		mt.getCluster().setName("Shop");
		pattern.createModel();
		// Takes the first data set, which assumes createModel added at least one; the field added
		// next is the one counted at the end ("fields 1").
		DataSet ds = (DataSet) mt.getCluster().getDataSets().get(0);
		mt.createPersistentField("price", ds);
		mt.save("Shop");

		IFolder models = project.getFolder("WebContent/models/scenario");
		// Refreshes the folder to its full depth so members() reports the files save produced even
		// if they were written to disk outside the workspace API.
		models.refreshLocal(IResource.DEPTH_INFINITE, null);
		IResource[] files = models.members();
		for (int i = 0; i < files.length; i++) {
			out.append("saved: ").append(files[i].getProjectRelativePath()).append('\n');
		}

		// the harmless mistake: a copy of the cluster (beside its data set) under the plain .xmi extension
		IFile copy = models.getFile("shop-copy.xmi");
		// The copy is made beside DataSet.dsxmi so relative references in the cluster stay the
		// same; force is true so an out-of-sync location does not fail the create.
		copy.create(models.getFile("Shop.icxmi").getContents(), true, null);
		PrintStream stdout = System.out;
		ByteArrayOutputStream said = new ByteArrayOutputStream();
		// Standard output is swapped so the message loadInterfaceCluster prints about the
		// extension can be returned; the finally block restores it even when loading throws.
		System.setOut(new PrintStream(said, true));
		InterfaceCluster ic;
		try {
			ic = ModelTool.loadInterfaceCluster(copy);
		} finally {
			System.setOut(stdout);
		}
		out.append("said: ").append(said.toString().trim()).append('\n');
		out.append("cluster ").append(ic.getName()).append(':');
		for (Iterator i = ic.getInterfaceUnits().iterator(); i.hasNext();) {
			InterfaceUnit iu = (InterfaceUnit) i.next();
			out.append(" [").append(iu.getName()).append(" \"").append(iu.getTitle()).append('"');
			for (Iterator j = iu.getViews().iterator(); j.hasNext();) {
				View v = (View) j.next();
				// eProxyURI is non-null only while the data set is an unresolved proxy, so the
				// printed URI shows that the reference was not resolved; a resolved data set would
				// print null here.
				out.append(' ').append(v.getName()).append(" of ").append(((InternalEObject) v.getDataSet()).eProxyURI());
			}
			out.append(']');
		}
		out.append('\n');

		// Loads the original .dsxmi file, not the copy, to check that the descriptors and the
		// added field survived saving.
		DataSet loaded = ModelTool.loadDataset(models.getFile("DataSet.dsxmi"));
		out.append("data set ").append(loaded.getName()).append(" (").append(loaded.getDescription()).append("):");
		for (Iterator i = loaded.getDomainActionDescriptors().iterator(); i.hasNext();) {
			DomainActionDescriptor dad = (DomainActionDescriptor) i.next();
			out.append(' ').append(dad.getActionType());
		}
		out.append(", fields ").append(loaded.getFields().size()).append('\n');
		MdlContext.destroy();
		return out.toString();
	}

	public static String preview() throws Exception {
		ScenarioTechManager tm = new ScenarioTechManager();
		MdlContext.setTechManager(tm);
		ModelTool mt = tm.getModelTool();
		mt.getCluster().setName("Preview");
		new ListDetailPattern().createModel();
		// Index 0 is taken as the list page of the List and Detail model, and its first view is
		// cast to ListView.
		InterfaceUnit listPage = (InterfaceUnit) mt.getCluster().getInterfaceUnits().get(0);
		PreviewGenerator generator = tm.getPreviewGenerator();
		generator.setInterfaceUnit(listPage);
		String path = generator.generateListContents2((ListView) listPage.getViews().get(0), false);
		StringBuffer out = new StringBuffer(new File(path).getName()).append('\n');
		String css = listPage.getStyleSheet();
		// The style sheet path is replaced by a fixed marker only when it ends with
		// runtime/default/Master.css and names an existing file, so the output does not depend on
		// where the plug-in is installed; any other path is left as it is.
		String cssSaid = css.endsWith("runtime/default/Master.css") && new File(css).isFile() ? "(the plug-in's Master.css)" : css;
		BufferedReader page = new BufferedReader(new FileReader(path));
		try {
			for (String line; (line = page.readLine()) != null;) {
				// Blank lines are dropped and each line is trimmed, so indentation and empty lines
				// in the generated page do not affect the comparison.
				if (line.trim().length() > 0) {
					out.append(line.trim().replace(css, cssSaid)).append('\n');
				}
			}
		} finally {
			page.close();
		}
		MdlContext.destroy();
		return out.toString();
	}
}
