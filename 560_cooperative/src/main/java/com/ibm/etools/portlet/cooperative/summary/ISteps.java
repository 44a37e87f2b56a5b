/*
 * Contract for objects that render HTML step text from an IDataModel.
 */
package com.ibm.etools.portlet.cooperative.summary;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public interface ISteps {

    public String generate(IDataModel model);
}
