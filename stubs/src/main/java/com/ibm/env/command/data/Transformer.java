// Stand-in for the maker's command environment framework (com.ibm.env, the forerunner of Web Tools'
// org.eclipse.wst.command.internal.env), which no registry serves: turns a value of one command
// property into the value of another.
package com.ibm.env.command.data;

public interface Transformer {
	Object transform(Object value);
}
