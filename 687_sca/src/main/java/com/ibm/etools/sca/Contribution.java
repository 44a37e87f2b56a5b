/*
 * Models a contribution: its deployables, imports and exports, plus optional extensions.
 */
package com.ibm.etools.sca;

import java.util.List;

public interface Contribution extends CommonExtensionBase {

	List<Deployable> getDeployables();
	List<Import> getImports();
	List<Export> getExports();
	ExtensionsType getExtensions();
	void setExtensions(ExtensionsType value);

}
