/*
 * Brings the page data model up to date with every public method of the Java code-behind type, not
 * only recently changed ones. Each public method is compared with the code-behind methods of the
 * root's direct ICBDataNode children. Each unmatched method is recorded as an ADDED method delta,
 * and the list is handed to the inherited executeTask. Non-JSF pages and code-behind that cannot
 * be resolved to a type are left alone.
 */
package com.ibm.etools.webtools.codebehind.pdm.data;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webtools.javamodel.Debug;
import com.ibm.etools.webtools.javamodel.JavaModelPlugin;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaElementDelta;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * Task to Sync All the Pagecode methods 
 *
 */
public class SyncAllPageCodeMethodsToPageDataTask extends SyncPageCodeMethodsToPageDataTask
{
  /**
   * @param pdModel
   */
  public SyncAllPageCodeMethodsToPageDataTask(IPageDataModel pdModel) {
    // No deltas are supplied at construction; executeTask computes them and sets them before
    // delegating.
    super(pdModel, null);
  }


  /* (non-Javadoc)
   * @see com.ibm.etools.webtools.javamodel.impl.AbstractJavaModelTask#executeTask(com.ibm.etools.webtools.javamodel.api.JavaModel, org.eclipse.core.runtime.IProgressMonitor)
   */
  @Override
  public void executeTask( JavaModel model, IProgressMonitor monitor ) throws JavaModelException
  {
    IDOMDocument xmldoc = ((PageDataModel)getPageDataModel()).getIDOMModel().getDocument();
    if (xmldoc == null)
    {
      return;
    }
    // The compilation unit is prepared only when the type is not yet available; if it is still
    // missing afterwards, the task stops.
    if( model.getType() == null )
      model.prepareCompilationUnit(monitor);
    if( model.getType() == null || !JsfComponentUtil.isJsfPage(xmldoc))
    {
      return;
    }
    
    try
    {
      IMethod[] methods = model.getType().getMethods();
      List methoddeltas = new ArrayList();
      for( int i = 0; i < methods.length; i++ )
      {
        IMethod method = methods[i];
        // don't include non-public methods
        if(! Flags.isPublic(method.getFlags()))
          continue;

        // figure out if the method is newly added
        boolean exists = false;
        // Only direct children of the root are searched, and nodes that are not ICBDataNodes are
        // skipped, so a public method already backing such a child is not added again.
        List pdNodes = getPageDataModel().getRoot().getChildren();
        Iterator pdNodeItr = pdNodes.iterator();
        while(pdNodeItr.hasNext())
        {
          IPageDataNode pdNode = (IPageDataNode)pdNodeItr.next();
          if (!(pdNode instanceof ICBDataNode))
            continue;
          ICBDataNode cbNode = (ICBDataNode)pdNode;
          IMethod cbMethod = cbNode.getCodeBehindMethod();
          if( cbMethod != null && cbMethod.equals(method))
          {
            exists = true;
            break;
          }
        }
        if( exists == false )
        {
          CBtoDataSynchronizer.MethodDelta methoddelta = new CBtoDataSynchronizer.MethodDelta();    
          methoddelta.kind = IJavaElementDelta.ADDED;
          methoddelta.method = method;
          methoddeltas.add(methoddelta);
        }
      }

      // Deltas are set before delegating so the inherited task sees this list instead of the null
      // given to the constructor.
      setMethodDeltas(methoddeltas);
      super.executeTask(model, monitor);
    }
    catch( JavaModelException e )
    {
      // Java model failures are swallowed and traced only when the Java model plugin runs in debug
      // mode.
      if(JavaModelPlugin.getDefault().isDebugging())
        Debug.trace("[tasks] Could not sync with Java Model", "tasks"); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

}
