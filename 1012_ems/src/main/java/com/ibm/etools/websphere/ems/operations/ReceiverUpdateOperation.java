package com.ibm.etools.websphere.ems.operations;

import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.java.JavaClass;
import com.ibm.etools.java.JavaHelpers;
import com.ibm.etools.websphere.ems.util.CMMUtils;
import com.ibm.etools.websphere.ems.wizards.CMMModel;
import com.ibm.etools.websphere.ems.wizards.ReceiverBeanMethod;
import com.ibm.etools.websphere.ems.wizards.SummaryPage;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.jdom.IDOMMethod;

/**
 * Generates the receiver-side methods and their imports into one of the bean implementation, home
 * or remote types, as chosen by classToUpdate.
 */
public class ReceiverUpdateOperation
  extends CMMCodeUpdateOperation {

  private final static String copyright = "(c) Copyright Acme Tools 2002."; 

  /**
   * "Domain" class to be modified.
   */
  protected int classToUpdate;  // values: { 1 = bean impl, 2 = home, 3 = remote }

  public ReceiverUpdateOperation(
    JavaClass      domainClass, 
    Collection       methods, 
    IJavaProject     javaProject, 
    EJBEditModel   ejbEditModel, 
    CMMModel         model,
    SummaryPage      lastPage,
    int                domain) {

    super(domainClass, methods, javaProject, ejbEditModel, model, lastPage);   
    // Keep the domain code as given. Values other than 1, 2 or 3 fall through every branch below.
    this.classToUpdate = domain;
    super.className = ((JavaHelpers) domainClass).getJavaName();
  }

/**
 * Declare the necessary methods in the receiving bean class to be updated.
 *
 * @param type the JDT type object for the bean type to be modified
 * @param cu   the JDT compilation unit corresponding to the source file to be modified
 */
  protected void generateCode(IType type, ICompilationUnit cu)
    throws JavaModelException {   

    String contents = "";
    cu.getType(super.getShortName(((JavaHelpers) model.receivingBean.getEjbClass()).getJavaName()));

    // to calculate the exception(s) related strings
    model.senderExceptions = ""; // at this time, we can just assume that there is no exceptions on the Receiver bean side method.
    model.senderExcNames = CMMUtils.extractExceptionNames(model.senderExceptions, true);

    IDOMMethod domMethod = null;
    // To generate the method in the bean impl (classToUpdate == 1), in the home (classToUpdate == 2),
    // or remote if classToUpdate == 3, and add it to the appropriate bean
    Iterator methodsItr = methods.iterator();
    while (methodsItr.hasNext()) {

      ReceiverBeanMethod method = (ReceiverBeanMethod)methodsItr.next();
      contents = "\t" + method.getSignature(true, model.receiverReply, false);
      // The method comment goes before the tab-indented signature, so the generated source reads
      // comment first, then declaration.
      contents = method.getComment() + contents;

      // Only the bean implementation gets a method body. Home and remote get a bare declaration
      // ended by ";".
      if (classToUpdate == 1)
        contents+= method.getBody();
      else if (classToUpdate == 2)
        contents+= ";\n";
      else if (classToUpdate == 3)
        contents+= ";\n";

      // A null result means the assembled text did not parse as a method. The error is logged with
      // the offending text before throwing.
      domMethod = getDOMFactory().createMethod(contents);
      // make sure the DOM method is valid
      if (domMethod == null) {

        CMMUtils.logErrorMessage(CMMUtils.getNLSString1("_EXC_invalid_method_content",contents));
        throw new IllegalArgumentException();
      }
      // add the exception to the methods
      addExceptions(domMethod);
      // Only the home declaration adds java.rmi.RemoteException to the model exceptions here.
      if (classToUpdate == 2) {
        addException(domMethod, "java.rmi.RemoteException");
      }

      domMethod.setFlags(Flags.AccPublic);
      type.createMethod(domMethod.getContents(), null, true, null);
    }

    // Imports are added once, after all methods, whatever the number of methods. CMMException is
    // imported for every target type.
    cu.createImport("com.ibm.websphere.ems.CMMException", null, null);
    if (this.classToUpdate == 1) {
      cu.createImport("com.ibm.ws.spi.ems.transport.CMMReceiver", null, null);
      cu.createImport("com.ibm.ws.spi.ems.CMMFactory", null, null);
    }

    if (!model.dataMapping) {
      // import javax.jms.Message at the top of the compilation unit
      cu.createImport("javax.jms.Message", null, null);
      if (model.receiverReply) {
        cu.createImport("com.ibm.websphere.ems.transport.jms.JMSRequest", null, null);
        cu.createImport("com.ibm.websphere.ems.CMMReplyCorrelator", null, null);
      }
    } else {
      // The parser import is needed only where bodies are generated, which is the bean
      // implementation.
      if (this.classToUpdate == 1)	    	
      	cu.createImport("com.ibm.ws.spi.ems.format.cmm.CMMParser", null, null);

      if (model.receiverReply) {
        cu.createImport("com.ibm.websphere.ems.CMMReplyCorrelator", null, null);
        if (this.classToUpdate == 1) {
          cu.createImport("com.ibm.ws.spi.ems.transport.MessageFactory", null, null);
          cu.createImport("com.ibm.ws.spi.ems.format.cmm.CMMFormatter", null, null);
        }
      }

      // Add the mapped type's import only for a non-empty package. A type in the default package
      // needs no import.
      if ((model.lmfPackageName != null) && (!"".equals(model.lmfPackageName))) {
        cu.createImport(model.lmfPackageName + "." + model.lmfTypeName, null, null);
      }
    } // end if (!model.dataMapping)

  } // method generateCode
}
