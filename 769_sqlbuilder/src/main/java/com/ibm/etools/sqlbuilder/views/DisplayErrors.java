package com.ibm.etools.sqlbuilder.views;

/**
 * The SQL builder's error display helper, handed to the builder's actions (DeleteStatementAction keeps it).
 * Written with only what the built callers use: they hold it and call none of its members.
 */
public class DisplayErrors {
}
