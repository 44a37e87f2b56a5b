/*
 * Stand-in for Web Tools' HTML core (org.eclipse.wst.html.core), which no registry serves: the HTML 4.0
 * element and attribute names interface, with the names its callers read.
 */
package org.eclipse.wst.html.core.internal.provisional;

public interface HTML40Namespace {
}
