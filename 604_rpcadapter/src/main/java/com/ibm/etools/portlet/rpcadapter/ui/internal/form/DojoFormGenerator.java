/*
 * Static entry point mapping an IDataModel to an HTMLCommand; the body shown returns null for
 * every input.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.form;

import com.ibm.etools.webedit.common.commands.HTMLCommand;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class DojoFormGenerator {

	public static HTMLCommand generateForm(IDataModel dataModel) {
        return null;
    }

}
