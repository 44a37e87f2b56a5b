/*
 * Concrete subclass of AbstractEditModelQuery that declares no members of its own.
 */
package com.ibm.etools.webedit.common.internal.commands.utils;

public class HTMLEditModelQuery extends AbstractEditModelQuery {
}
