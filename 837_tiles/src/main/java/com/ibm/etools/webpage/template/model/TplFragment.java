package com.ibm.etools.webpage.template.model;

/** An inclusion of a template fragment (an inclusion without put nodes). */
public interface TplFragment extends TplReference {
}
