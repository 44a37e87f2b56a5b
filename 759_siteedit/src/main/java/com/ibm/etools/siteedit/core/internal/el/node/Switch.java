/*
 * Empty marker type for visitors; the node classes shown cast it to Analysis.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

public interface Switch {
}
