/*
 * Contribution used for an SCA project with no contribution file. It has no backing resource and
 * no model object, takes its id and display name from the parent, and lists the project's
 * composites as its deployables.
 */
package com.ibm.etools.sca.internal.contribution.core.model.impl;

import com.ibm.etools.sca.Contribution;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.core.model.ISCAContribution;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAArtifact;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;

public class SCAVirtualContribution extends SCAArtifact<Contribution> implements ISCAContribution {

	private static final String VIRTUAL_CONTRIBUTION_LOGICAL_NAME = "(contribution)"; //$NON-NLS-1$
	private ISCAProject scaProject;

	public SCAVirtualContribution(ISCAProject scaProject) {
		super(scaProject.getProject(), null);
		this.scaProject = scaProject;
	}

	public String getID() {
		return parent.getFullPath().toString();
	}
	
	public String getDisplayName() {
		return parent.getName();
	}

	/*
	 * @see com.ibm.etools.sca.internal.core.model.ISCAContribution#isVirtual()
	 */
	public boolean isVirtual() {
		return true;
	}

	public List<QName> getDeployableComposites() {
		List<QName> names = new ArrayList<QName>();
		List<ISCAComposite> composites = scaProject.getComposites();
		for (ISCAComposite composite : composites) {
			QName qName = composite.getName();
			// Keeps only composites whose name has both a namespace and a local part: {urn:x}Foo
			// is kept and {}Foo is dropped.
			if (!"".equals(qName.getNamespaceURI()) && qName.getLocalPart().length() > 0) { //$NON-NLS-1$
				names.add(qName);
			}
		}
		return names;
	}

	@Override
	protected Contribution getInternalModel() throws CoreException {
		// There is no contribution document, so there is no model to load.
		return null;
	}

	@Override
	public String toString() {
		// For a parent whose path is /P this gives "/P > (contribution)", which also serves as the
		// logical name.
		StringBuilder builder = new StringBuilder();
		builder.append(parent.getFullPath().toString());
		builder.append(" > "); //$NON-NLS-1$
		builder.append(VIRTUAL_CONTRIBUTION_LOGICAL_NAME);
		
		return builder.toString();
	}

	public String getLogicalName() {
		return toString();
	}

	public String getDescription() {
		String logicalName = getLogicalName();
		String path = getResource().getFullPath().removeLastSegments(1).makeRelative().toString();
		return NLS.bind(ContributionModelMessages.LOGICAL_CONTRIBUTION_NAME_WITH_PATH, logicalName, path);
	}

}
