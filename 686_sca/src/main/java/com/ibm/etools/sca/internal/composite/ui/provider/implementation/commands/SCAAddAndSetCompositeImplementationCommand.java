/*
 * Runs the inherited add-implementation step, and if it succeeds, makes sure the namespace of the
 * new composite implementation's QName is declared in the document root's XML namespace prefix
 * map. When no prefix maps to that namespace yet, it adds one, starting from the candidate "pre".
 * The component must sit in a Composite whose container is a DocumentRoot, and the implementation
 * must be a CompositeImplementation with its name already set.
 */
package com.ibm.etools.sca.internal.composite.ui.provider.implementation.commands;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.DocumentRoot;
import com.ibm.etools.sca.Implementation;
import com.ibm.etools.sca.implementation.compositeImplementation.CompositeImplementation;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.SCAAddImplementationCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.util.SCANameUtil;

import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class SCAAddAndSetCompositeImplementationCommand extends SCAAddImplementationCommand {

	public SCAAddAndSetCompositeImplementationCommand(SetRequest request, Component component, Implementation impl) {
		super(request, component, impl);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.composite.editor.custom.commands.SCAAddImplementationCommand#doExecuteWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// The superclass performs the actual set of the implementation; prefix handling only
		// follows a successful status.
		CommandResult commandResult = super.doExecuteWithResult(monitor, info);
		if (commandResult.getStatus().isOK()) {
			// Need to look for duplicate namespace prefixes on the DocumentRoot
			com.ibm.etools.sca.Composite composite = (com.ibm.etools.sca.Composite)this.component.eContainer();
			DocumentRoot docRoot = (DocumentRoot)composite.eContainer();
			Map<String, String> prefixNSMap = docRoot.getXMLNSPrefixMap();
			
			// The name must be non-null here, because its namespace URI is read on the next line.
			QName implName = ((CompositeImplementation)this.impl).getName();
			
			String newNS = implName.getNamespaceURI();
			String newPrefix = null;
			
			// An existing mapping for the namespace, under any prefix, means nothing is added, so
			// the map never gains a second prefix for the same namespace.
			if(!SCANameUtil.namespaceExists(prefixNSMap,newNS)) {
				newPrefix = "pre"; 
				// The value SCANameUtil returns becomes the key for the new namespace, so the map
				// entry is written under that prefix rather than the literal "pre".
				newPrefix = SCANameUtil.getUniquePrefixForNamespace(prefixNSMap,newPrefix,newNS);
				prefixNSMap.put(newPrefix,newNS);
			}
			// A fresh OK result is returned, dropping any value the superclass result carried.
			return CommandResult.newOKCommandResult();
		}
		// A failed result is passed back unchanged, and the prefix map is left untouched.
		return commandResult;
	}
	

}
