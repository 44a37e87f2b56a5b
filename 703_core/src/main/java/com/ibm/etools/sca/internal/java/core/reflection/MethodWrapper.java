/*
 * Adapts a setter IMethod to ElementWrapper: the name drops "set" and lowercases the next letter
 * (setFooBar gives fooBar), and the type is the signature of the first parameter.
 */
package com.ibm.etools.sca.internal.java.core.reflection;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;

public class MethodWrapper extends ElementWrapper {
  private IMethod method;
  public MethodWrapper(IMethod method) {
    this.method = method;
    String temp = method.getElementName();
    setName(temp.substring(3,4).toLowerCase() + temp.substring(4));
  }
  @Override
  public String getTypeSignature() throws JavaModelException {
    return method.getParameterTypes()[0];
  }
  public IMethod getMethod() {
    return method;
  }
}
