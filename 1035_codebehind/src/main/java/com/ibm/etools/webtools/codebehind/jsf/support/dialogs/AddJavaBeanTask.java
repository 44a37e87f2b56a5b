/*
 * Writes a bean into the page code as a sequence of model commands, each executed at once on the
 * same JavaModel. In edit mode it first removes the old bean's getter, setter and field. It then
 * imports the bean type, adds a protected field and the property imports, and finally adds a
 * public no-argument getter. A JavaModelException from any command propagates, so the steps after
 * it are not run.
 */
package com.ibm.etools.webtools.codebehind.jsf.support.dialogs;

import com.ibm.etools.webtools.codebehind.java.PageCodeDocletSupport;
import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.commands.CreateFieldCommand;
import com.ibm.etools.javamodel.commands.CreateImportCommand;
import com.ibm.etools.javamodel.commands.CreateMethodCommand;
import com.ibm.etools.javamodel.commands.DeleteFieldCommand;
import com.ibm.etools.javamodel.commands.DeleteMethodCommand;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

public class AddJavaBeanTask
  extends AbstractJavaModelTask {

  /**
   * docletList becomes the getter's javadoc tags and the javadoc string becomes its body.
   * propertyImports must not be null, though an empty array adds no imports.
   */
  public AddJavaBeanTask( String identifier, String fullyQualifiedType, boolean isManagedBean, boolean m_bIsEdit,
                          String m_sOldBeanName, String m_sOldBeanClass, String javadoc, List docletList,
                          String[] propertyImports ) {
    this.identifier = identifier;
    this.fullyQualifiedType = fullyQualifiedType;
    this.m_bIsEdit = m_bIsEdit;
    this.m_sOldBeanName = m_sOldBeanName;
    this.m_sOldBeanClass = m_sOldBeanClass;
    this.javadoc = javadoc;
    this.docletList = docletList;
    this.propertyImports = propertyImports;
  }

  public String getDisplayName() {
    return Messages.AddJavaBeanTask_0;
  }

  public void executeTask( final JavaModel model, IProgressMonitor monitor )
    throws JavaModelException {
    // getSimpleName drops the package, so com.x.Customer gives Customer; the field and getter are
    // declared with this short name.
    String simpleType = Signature.getSimpleName(fullyQualifiedType);
    if (m_bIsEdit) {
      DeleteMethodCommand deleteCmd = new DeleteMethodCommand();
      // An old bean name of customer targets getCustomer() with no parameters, matching the getter
      // this task creates.
      deleteCmd.setIdentifier("get" + JavaCodeUtil.capitalizeFirst(m_sOldBeanName));//$NON-NLS-1$
      deleteCmd.setParameters(new String[0]);
      deleteCmd.setParameterNames(new String[0]);
      deleteCmd.execute(model, monitor);

      deleteCmd = new DeleteMethodCommand();
      deleteCmd.setIdentifier("set" + JavaCodeUtil.capitalizeFirst(m_sOldBeanName));//$NON-NLS-1$
      // The old setter is matched by an unresolved signature of the old class's simple name, so
      // com.x.Customer gives QCustomer; as its single parameter.
      deleteCmd.setParameters(new String[] { Signature.createTypeSignature(Signature.getSimpleName(m_sOldBeanClass),
                                                                           false) });
      deleteCmd.setParameterNames(new String[] { m_sOldBeanName });
      deleteCmd.execute(model, monitor);

      DeleteFieldCommand deleteFieldCmd = new DeleteFieldCommand();
      deleteFieldCmd.setIdentifier(m_sOldBeanName);
      deleteFieldCmd.execute(model, monitor);
    }
    // The import is created before the field and getter because both use only the simple type
    // name, and the getter turns off its own import handling below.
    CreateImportCommand cmd = new CreateImportCommand();

    cmd.setFullyQualifiedType(fullyQualifiedType);
    cmd.execute(model, monitor);

    CreateFieldCommand fieldCmd = new CreateFieldCommand();
    fieldCmd.setFullyQualifiedType(simpleType);
    fieldCmd.setIdentifier(identifier);
    fieldCmd.setModifier("protected");//$NON-NLS-1$
    PageCodeDocletSupport.addDataDoclet(fieldCmd);

    fieldCmd.execute(model, monitor);

    for (int i = 0; i < propertyImports.length; i++) {
      CreateImportCommand importCmd = new CreateImportCommand();
      importCmd.setFullyQualifiedType(propertyImports[i]);

      importCmd.execute(model, monitor);
    }

    CreateMethodCommand methodCmd = new CreateMethodCommand();
    // The empty string is passed as the javadoc text, so only the doclet elements from docletList
    // are written.
    JavaDocInfo javadocInfo = new JavaDocInfo(docletList, ""); //$NON-NLS-1$
    methodCmd.setJavadoc(javadocInfo);
    methodCmd.setIdentifier("get" + JavaCodeUtil.capitalizeFirst(identifier));//$NON-NLS-1$
    methodCmd.setModifier("public");//$NON-NLS-1$
    methodCmd.setParameters(new String[0]);
    methodCmd.setParameterNames(new String[0]);
    methodCmd.setReturnType(simpleType);
    methodCmd.setAddImports(false);
    // The getter's body is the javadoc argument, passed through unchanged.
    methodCmd.setContents(javadoc);
    PageCodeDocletSupport.addDataDoclet(methodCmd);

    methodCmd.execute(model, monitor);
  }

  private String identifier;
  private String fullyQualifiedType;
  private boolean m_bIsEdit;
  private String m_sOldBeanName;
  private String m_sOldBeanClass;
  private String javadoc;
  private List docletList;
  private String[] propertyImports;
}
