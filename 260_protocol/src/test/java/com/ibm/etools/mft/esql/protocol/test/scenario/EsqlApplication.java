/*
 * Builds the scenario in the workspace, then records each answer as one line of a report that
 * start returns to the launching test. A project with three empty .esql files is created, and
 * symbol rows are written straight into the symbol table to describe them. The resolver is then
 * queried for a path-specified call and a misspelt one, and the module's Main status is read
 * before and after a Main row is added. Last, the helper's functions in schema common are listed
 * with their parameters. The lines must come out in this order to equal the expected text.
 */
package com.ibm.etools.mft.esql.protocol.test.scenario;

import java.io.ByteArrayInputStream;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.esql.protocol.helper.EsqlParamDeclProxy;
import com.ibm.etools.mft.esql.protocol.helper.EsqlProtocolHelper;
import com.ibm.etools.mft.esql.protocol.helper.EsqlRoutineProxy;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.BasePublicSymbolResolver;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;

/**
 * A flow project whose ESQL symbols are entered in the flow tools' symbol table as the ESQL
 * builder would: orders/Pricing.esql declares PATH common and a Compute module without Main,
 * common/Util.esql and billing/Billing.esql both define a function calculateTotal. The esql
 * resolver from the URI framework keeps only the PATH's function for a path-specified call from
 * Pricing.esql; a misspelt call (calculateTotl, the harmless mistake) matches nothing and gets the
 * resolver's unresolved-symbol messages.
 */
public class EsqlApplication implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		StringBuilder out = new StringBuilder();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("Shop");
		// The project has to exist and be open before folders and files can be created in it.
		project.create(null);
		project.open(null);
		IFile pricing = file(project, "orders", "Pricing.esql");
		IFile util = file(project, "common", "Util.esql");
		IFile billing = file(project, "billing", "Billing.esql");

		SymbolTable symbols = (SymbolTable) URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.SymbolTable");
		// The PATH row on Pricing.esql names schema common, which limits the later path-specified
		// lookup to common's calculateTotal.
		symbols.addSymbol(pricing, EsqlProtocolComposer.composeEsqlPathSymbol("orders", "common"), "0", "12", "", "", 1);
		symbols.addSymbol(pricing, EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol("orders", "Pricing_Compute"), "20", "400",
				"ComIbmCompute", "", 3);
		// Offsets are given as strings; a routine row's type reads kind#language and its text
		// reads 'parameters :: return type', the form EsqlRoutineProxy decodes.
		symbols.addSymbol(util, EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol("common", "calculateTotal"), "30", "200",
				"FUNCTION#ESQL", "price DECIMAL, quantity INTEGER :: DECIMAL", 2);
		// The same function name in schema billing lies outside Pricing's PATH, so the lookup
		// below is expected to leave it out.
		symbols.addSymbol(billing, EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol("billing", "calculateTotal"), "30", "200",
				"FUNCTION#ESQL", "amount DECIMAL :: DECIMAL", 2);

		IProtocolResolver esql = URIPlugin.getInstance().getResolverForProtocol("esql");
		out.append("esql resolver: ").append(esql.getClass().getName()).append("\n");
		WorkspaceSearchPath fromPricing = new WorkspaceSearchPath(pricing);
		// The search path starts from Pricing.esql, so its PATH row applies; the cast assumes a
		// BasePublicSymbolResolver, and the first report line records the actual class.
		IRow[] rows = ((BasePublicSymbolResolver) esql).normalizeSymbolUri("esql://routine/*#calculateTotal", fromPricing);
		out.append("esql://routine/*#calculateTotal from Pricing.esql: ").append(rows.length).append(" match(es)");
		for (int i = 0; i < rows.length; i++) {
			out.append(" ").append(rows[i].getColumnValue(symbols.OBJ_ABSOLUTE_URI_COLUMN));
		}
		out.append("\n");
		rows = ((BasePublicSymbolResolver) esql).normalizeSymbolUri("esql://routine/*#calculateTotl", fromPricing);
		out.append("esql://routine/*#calculateTotl from Pricing.esql: ").append(rows.length).append(" match(es)\n");
		String[] misspelt = { "esql://routine/*#calculateTotl", "esql://routine/common#calculateTotl",
				"esql://routine/orders#Pricing_Compute.calculateTotl", "esql://variable/common#taxRte" };
		for (int i = 0; i < misspelt.length; i++) {
			// With false the resolver words a not-found message by kind and scope, as EXPECTED
			// shows; the duplicate line passes true for the ambiguous case.
			out.append(misspelt[i]).append(": ").append(esql.getLocalizedUnresolvedURIMessage(URI.createURI(misspelt[i]), false)).append("\n");
		}
		out.append("duplicate: ").append(esql.getLocalizedUnresolvedURIMessage(URI.createURI("esql://routine/*#calculateTotal"), true)).append("\n");

		String module = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol("orders", "Pricing_Compute");
		out.append(module).append(": module ").append(EsqlProtocolComposer.isModule(module)).append(", without Main ")
				.append(EsqlProtocolComposer.isModuleWithoutMain(module)).append("\n");
		// Main is added only after the first check, so the same isModuleWithoutMain call gives
		// true and then false, reading the current table each time.
		symbols.addSymbol(pricing, EsqlProtocolComposer.composeEsqlModuleScopeSubroutineSymbol("orders", "Pricing_Compute", "Main"), "40", "380",
				"FUNCTION#ESQL", ":: BOOLEAN", 4);
		out.append("after Main is declared: without Main ").append(EsqlProtocolComposer.isModuleWithoutMain(module)).append("\n");

		// Both calculateTotal rows are functions; filtering on schema common keeps one line, and
		// function parameters carry a null mode.
		for (Iterator it = new EsqlProtocolHelper().getAllFunctions().iterator(); it.hasNext();) {
			EsqlRoutineProxy routine = (EsqlRoutineProxy) it.next();
			if (!"common".equals(routine.getSchema())) {
				continue;
			}
			out.append("function ").append(routine.getSignature()).append(" in ").append(routine.getFilePath()).append(":");
			for (Iterator a = routine.getArguments().iterator(); a.hasNext();) {
				EsqlParamDeclProxy p = (EsqlParamDeclProxy) a.next();
				out.append(" ").append(p.getName()).append("/").append(p.getType()).append("/").append(p.getMode());
			}
			out.append("\n");
		}
		return out.toString();
	}

	/**
	 * Each call needs a new folder name, because IFolder.create fails on a folder that already
	 * exists; the files stay empty.
	 */
	private static IFile file(IProject project, String folder, String name) throws Exception {
		IFolder f = project.getFolder(folder);
		f.create(true, true, null);
		IFile file = f.getFile(name);
		file.create(new ByteArrayInputStream(new byte[0]), true, null);
		return file;
	}

	public void stop() {
	}
}
