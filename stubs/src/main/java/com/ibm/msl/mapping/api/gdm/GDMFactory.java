// Stand-in for outside code: the mapping engine's generic data model API (com.ibm.msl.mapping.api.gdm), not available.
package com.ibm.msl.mapping.api.gdm;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/** Stand-in for the GDM factory: creates mappings as simple in-memory objects. */
public class GDMFactory {

	/** Creates an append mapping from inputPath to outputPath (no variable names yet) and adds it to the container. */
	public static AppendMapping createAppendMapping(IGDMContainerMapping container, String inputPath, String outputPath) {
		SimpleAppendMapping m = new SimpleAppendMapping();
		m.addPrimaryInput(inputPath, null);
		m.addOutput(outputPath, null);
		container.getNestedMappings().add(m);
		return m;
	}

	/** Creates a local mapping from inPath (no input when null) to outPath and nests it under the container. */
	public static LocalMapping createLocalMapping(IGDMContainerMapping container, String inPath, String outPath) {
		SimpleLocalMapping m = new SimpleLocalMapping();
		if (inPath != null)
			m.addPrimaryInput(inPath, null);
		m.addOutput(outPath, null);
		container.getNestedMappings().add(m);
		return m;
	}

	/** The XPath 2.0 functions namespace; its functions are written with the "fn" prefix. */
	private static final String XPATH20_FUNCTIONS_URI = "http://www.w3.org/2005/xpath-functions"; //$NON-NLS-1$

	/** Declares the XPath 2.0 functions namespace (prefix "fn") in the map root, unless the root already declares it; returns it. */
	public static Namespace createXPath20Namespace(MappingRoot root) {
		Namespace namespace = GDMFactoryUtils.getNamespaceByURI(root, XPATH20_FUNCTIONS_URI);
		if (namespace == null)
			namespace = root.addNamespace(Namespace.NamespaceType.CORE, "fn", XPATH20_FUNCTIONS_URI); //$NON-NLS-1$
		return namespace;
	}

	static class SimpleIO implements IGDMInputOutput {
		private String path;
		private String variableName;
		SimpleIO(String path, String variableName) { this.path = path; this.variableName = variableName; }
		public String getPath() { return path; }
		public void setPath(String path) { this.path = path; }
		public String getVariableName() { return variableName; }
		public void setVariableName(String variableName) { this.variableName = variableName; }
	}

	static class SimpleAppendMapping extends SimpleMapping implements AppendMapping {
	}

	static class SimpleLocalMapping extends SimpleMapping implements LocalMapping {
	}

	abstract static class SimpleMapping implements Mapping, IGDMContainerMapping {
		private final EList inputs = new BasicEList();
		private final EList outputs = new BasicEList();
		private final EList nested = new BasicEList();
		public EList getInputs() { return inputs; }
		public EList getOutputs() { return outputs; }
		public EList getNestedMappings() { return nested; }
		public IGDMInputOutput getFirstInput() { return inputs.isEmpty() ? null : (IGDMInputOutput) inputs.get(0); }
		public IGDMInputOutput getFirstOutput() { return outputs.isEmpty() ? null : (IGDMInputOutput) outputs.get(0); }
		public IGDMInputOutput addPrimaryInput(String path, String variableName) {
			IGDMInputOutput io = new SimpleIO(path, variableName);
			inputs.add(io);
			return io;
		}
		public IGDMInputOutput addOutput(String path, String variableName) {
			IGDMInputOutput io = new SimpleIO(path, variableName);
			outputs.add(io);
			return io;
		}
	}
}
