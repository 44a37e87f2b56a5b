/*
 * Picks the DADX file to preselect. It takes the initial resource from the model's web service
 * element and keeps its full workspace path only if the DADX resource filter accepts it. That path
 * is stored both as the element's DADX resource and as the config element's selected DADX.
 * setModel must be called before execute.
 */
package com.ibm.etools.webservice.dadxtools.admin.tasks;

import com.ibm.etools.webservice.dadxtools.admin.commands.DadxAbstractDataModelOperation;
import com.ibm.etools.webservice.dadxtools.admin.model.DadxConfigElement;
import com.ibm.etools.webservice.dadxtools.common.DADXResourceFilter;
import com.ibm.etools.webservice.dadxtools.nls.DadxtoolsMessages;
import com.ibm.etools.webservice.dadxtools.util.WebServiceElement;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.ws.internal.common.ResourceUtils;
import org.eclipse.wst.ws.internal.datamodel.Model;

public class DefaultDadxSelectionTask extends DadxAbstractDataModelOperation
{
  public static final String copyright = "(c) Copyright Example Vendor 2000, 2002."; //$NON-NLS-1$

  public DefaultDadxSelectionTask()
  {
    super();
    setName(DadxtoolsMessages.TASK_LABEL_DADX_DEFAULT_SELECTION);
    setDescription(DadxtoolsMessages.TASK_DESC_DADX_DEFAULT_SELECTION);
  }
  private Model model_ = null;

  public void setModel(Model model)
  {
    model_ = model;
  }

  public IStatus execute(IProgressMonitor monitor, IAdaptable adaptable)
  {
    IStatus status = Status.OK_STATUS;
    DADXResourceFilter filter = new DADXResourceFilter();
    DadxConfigElement configElement = DadxConfigElement.create(model_);
    // Stays empty when no resource is accepted, and the empty value is still stored below.
    String dadxResource = "";
    WebServiceElement wse = WebServiceElement.getWebServiceElement(model_);
    IResource resource = wse.getInitialResource();

    // The filter is asked even for a null resource; the null check inside the branch guards the
    // path lookup.
    if (filter.accepts(resource))
      dadxResource = (resource != null) ? resource.getFullPath().toString() : "";

    // The string, possibly empty, is looked up again as a workspace resource for the web service
    // element.
    wse.setDADXResource(ResourceUtils.findResource(dadxResource));
    configElement.setSelectedDadx(dadxResource);
    return status;
  }
}
