/*
 * Holds the domain model that MXSD providers work from and exposes its root message collection,
 * root schema and command factory. The model is set by the one-argument constructor or by
 * initialize. The no-argument constructor leaves it null, so initialize must run before any getter
 * is used.
 */
package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.editor.commands.CommandFactory;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;

import org.eclipse.xsd.XSDSchema;

public class MXSDProvider implements IMXSDProvider {

	/**
	 * The current domainmodel.
	 */
	private MXSDDomainModel fDomainModel;

	/**
	 * Constructor MXSDProvider
	 */
	public MXSDProvider() {
		super();
	}

	/**
	 * Constructor MXSDProvider
	 */
	public MXSDProvider(MXSDDomainModel domainModel) {
		super();
		initialize(domainModel);
	}

	/**
	 * from interface in IMXSDProvider
	 */
	public void initialize(MXSDDomainModel domainModel) {
		fDomainModel = domainModel;
	}

	public MXSDDomainModel getDomainModel() {
		return fDomainModel;
	}

	public MRMsgCollection getRootMsgCollection() {
		return getDomainModel().getRootMsgCollection();
	}

	public XSDSchema getRootSchema() {
		return (getDomainModel().getRootSchema());
	}

	public CommandFactory getCommandFactory() {
		return getDomainModel().getCommandFactory();
	}
}
