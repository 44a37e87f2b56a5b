/*
 * Extension factory whose createExtension returns a new namespace import model object made by the
 * namespace contribution EMF factory singleton; the constructor adds nothing to the default one.
 */
package com.ibm.etools.sca.internal.contribution.core.model.extensions;

import com.ibm.etools.sca.contribution.namespaceContribution.NamespaceContributionFactory;
import com.ibm.etools.sca.internal.core.platform.extensions.IModelExtensionFactory;

import org.eclipse.emf.ecore.EObject;

public class NamespaceImportExtensionFactory implements IModelExtensionFactory {

	/**
	 * Constructor
	 */
	public NamespaceImportExtensionFactory() {
		super();
	}
	
	/** (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.core.platform.extensions.IModelExtensionFactory#createExtension()
	 */
	public EObject createExtension() {
		return NamespaceContributionFactory.eINSTANCE.createNamespaceImport();
	}

}
