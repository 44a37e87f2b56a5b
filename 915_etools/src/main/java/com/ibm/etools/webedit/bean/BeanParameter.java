package com.ibm.etools.webedit.bean;

/**
 * A parameter of a bean method (BeanMethod.getParameter(index)). No caller reads a member of it
 * (BeanMethodImpl hands out none), so it declares none.
 */
public interface BeanParameter {
}
