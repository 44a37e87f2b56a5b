/*
 * Template context type that, when constructed, registers five variable resolvers, so template
 * variables whose type matches a resolver's type take their values from that resolver. It holds no
 * other state of its own.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.form;

import com.ibm.etools.portlet.rpcadapter.ui.internal.form.templates.resolvers.DojoRequireResolver;
import com.ibm.etools.portlet.rpcadapter.ui.internal.form.templates.resolvers.DojoxWireResolver;
import com.ibm.etools.portlet.rpcadapter.ui.internal.form.templates.resolvers.InputFormResolver;
import com.ibm.etools.portlet.rpcadapter.ui.internal.form.templates.resolvers.OutputFormResolver;
import com.ibm.etools.portlet.rpcadapter.ui.internal.form.templates.resolvers.RPCAdapterVariableResolver;

import org.eclipse.jface.text.templates.TemplateContextType;

public class RPCAdapterTemplateContextType extends TemplateContextType {

	/**
	 * JFace keys resolvers by type, so a resolver added later replaces any earlier one whose
	 * getType returns the same string.
	 */
	public RPCAdapterTemplateContextType() {
		/*
		 * Add all variable resolvers
		 */
		addResolver(new DojoxWireResolver());
		addResolver(new InputFormResolver());
		addResolver(new RPCAdapterVariableResolver());
		addResolver(new DojoRequireResolver());
		addResolver(new OutputFormResolver());

	}
}
