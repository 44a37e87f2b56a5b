package com.ibm.etools.sqlsource.gui.utils;

import org.eclipse.core.resources.IResourceDelta;

/**
 * Information as to changes as received by element change listeners.
 */
public interface ISQLScriptElementDelta {
	public final static String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002."; //$NON-NLS-1$
	/**
	 * Delta kind: the element has been added.
	 */
	public static final int ADDED = 1;

	/**
	 * Delta kind: the element has been removed.
	 */
	public static final int REMOVED = 2;

	/**
	 * Delta kind: the element has been changed.
	 */
	public static final int CHANGED = 4;

	/**
	 * Convenience constant (value <code>1</code>) to set when 
	 * the <code>F_CONTENT</code> flag is needed.
	 *
	 * @see #getFlags()
	 */
	public static final int F_CONTENT = 1;

	/**
	 * Convenience constant (value <code>2</code>) to set when
	 * the <code>F_MODIFIERS</code> flag is needed.
	 *
	 * @see #getFlags()
	 */
	public static final int F_MODIFIERS = 2;		

	/**
	 * Convenience constant (value <code>8</code>) to set when
	 * the <code>F_CHILDREN</code> flag is needed.
	 *
	 * @see #getFlags()
	 */
	public static final int F_CHILDREN = 8;		

	/**
	 * Convenience constant (value <code>16</code>) to set when
	 * the <code>F_MOVED_FROM</code> flag is needed.
	 *
	 * @see #getFlags()
	 */
	public static final int F_MOVED_FROM = 16;		

	/**
	 * Convenience constant (value <code>32</code>) to set when
	 * the <code>F_MOVED_TO</code> flag is needed.
	 *
	 * @see #getFlags()
	 */
	public static final int F_MOVED_TO = 32;		

	/**
	 * Convenience constant (value <code>512</code>) to set when
	 * the <code>F_OPENED</code> flag is needed.
	 *
	 * @see #getFlags()
	 */
	public static final int F_OPENED= 512;

	/**
	 * Convenience constant (value <code>1024</code>) to set when
	 * the <code>F_CLOSED</code> flag is needed.
	 *
	 * @see #getFlags()
	 */
	public static final int F_CLOSED = 1024;	

	/**
	 * Returns an array of added children.
	 * @return Array of added children
	 */
	public ISQLScriptElementDelta[] getAddedChildren();
	/**
	 * Returns an array of changed children.
	 * @return Array of changed children
	 */
	public ISQLScriptElementDelta[] getChangedChildren();
	/**
	 * Returns the array of children of the current delta.
	 * @return Array of deltas of any kind
	 */
	public ISQLScriptElementDelta[] getAffectedChildren();
	/**
	 * Returns the element this delta describes.
	 * @return Element described by this delta
	 */
	public ISQLScriptElement getElement();
	/**
	 * Returns flags that give further information about this delta. The
	 * result is an OR'ed combination of the various <code>F_</code> constants
	 * defined in this interface.
	 * @return Flags as an ORed combination of the <code>F_</code> constants in this interface
	 */
	public int getFlags();
	/**
	 * Returns the kind of this delta. Valid kinds are:<ul>
	 *   <li><code>ADDED</code> - The element described by this delta has
	 *         been added.</li>
	 *   <li><code>REMOVED</code> - The element described by this delta
	 *            has been removed.</li>
	 *   <li><code>CHANGED</code> - The element described by this delta
	 *         has been changed in some way.</li>
	 * </ul>
	 * @return Kind of this delta
	 */
	public int getKind();
	/**
	 * If this delta describes a move, and the move-source is known,
	 * return the source of the move.
	 * @return Element from which this element was moved
	 */
	public ISQLScriptElement getMovedFromElement();
	/**
	 * If this delta describes a move, and the move-destination is known,
	 * return the destination of the move.
	 * @return Target of move
	 */
	public ISQLScriptElement getMovedToElement();
	/**
	 * Returns an array of removed children.
	 * @return Array of removed children
	 */
	public ISQLScriptElementDelta[] getRemovedChildren();
	/**
	 * Returns an array of resource deltas for non script resources contained in the element this
	 * delta describes.
	 * @return Array of resource deltas
	 */
	public IResourceDelta[] getResourceDeltas();
}
