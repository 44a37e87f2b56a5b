package com.ibm.etools.references.web.javaee.internal.providers.node;

import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.services.providers.ILinkNodeModelProvider;
import com.ibm.etools.references.services.providers.SharedModel;
import com.ibm.etools.references.web.SharedSSEModel;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

@SuppressWarnings ( "restriction" )
public class WebXMLNodeProvider implements ILinkNodeModelProvider {
  @SuppressWarnings ( "restriction" )
  public WebXMLNodeProvider() {
    super();
  }

  public SharedModel getSharedModel(LinkNode<IResource> fileNode) throws IOException, CoreException {
    Assert.isNotNull(fileNode,"fileNode can't be null");
    Assert.isLegal(fileNode.getResource() != null,"IResource can't be null");
    IStructuredModel model = StructuredModelManager.getModelManager().getModelForRead((IFile)fileNode.getResource());
    
    if(model == null)
      return null;
    
    SharedSSEModel shared =  new SharedSSEModel("web.jst.webxml",model, fileNode);
    return shared;
  }

  @Override
  public String getModelInstanceId(LinkNode<IResource> linkNode) {
    return new StringBuilder("web.jst.webxml").append('\u0000').append(linkNode.getResource().getProject().getName()).toString();
  }
}
