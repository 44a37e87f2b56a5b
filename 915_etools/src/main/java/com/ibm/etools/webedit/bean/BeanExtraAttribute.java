package com.ibm.etools.webedit.bean;

/**
 * An extra (feature descriptor) attribute of a bean, its method or its property, as handed out by
 * getExtraAttribute(index) of BeanInformation, BeanMethod and BeanProperty. No caller reads a
 * member of it (the implementations hand out none), so it declares none.
 */
public interface BeanExtraAttribute {
}
