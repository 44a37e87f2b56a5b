/*
 * Model extension factory. Each call to createExtension returns a new JavaExport made by the
 * JavaContributionFactory singleton.
 */
package com.ibm.etools.sca.internal.java.core.model.extensions;

import com.ibm.etools.sca.contribution.javaContribution.JavaContributionFactory;
import com.ibm.etools.sca.internal.core.platform.extensions.IModelExtensionFactory;

import org.eclipse.emf.ecore.EObject;

public class JavaExportExtensionFactory implements IModelExtensionFactory {

	public EObject createExtension() {
		return JavaContributionFactory.eINSTANCE.createJavaExport();
	}
}
