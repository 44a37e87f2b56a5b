package com.ibm.etools.webtools.pagedataview.javabean;

import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;

/**
 * The code generation model factory of Java bean nodes (managed beans and the page code's beans):
 * their code generation models are CodeGenModelFactory's, built from the selected bean properties.
 */
public class JBCodeGenModelFactory extends CodeGenModelFactory {
}
