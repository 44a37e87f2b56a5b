package com.ibm.etools.webtools.pagedatamodel.databinding;

/**
 * The code generation model factory a page data node hands out (the node's getCodeGenModelFactory()),
 * which builds the code generation models of that node's data; CodeGenModelFactory and its subclasses
 * are the factories. Written for the build: its callers only hand the factory on, they call none of
 * its members.
 */
public interface ICodeGenModelFactory {
}
