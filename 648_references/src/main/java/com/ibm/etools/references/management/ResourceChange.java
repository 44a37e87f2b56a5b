package com.ibm.etools.references.management;

import org.eclipse.core.resources.IResource;

/**
 * A change to a resource, described by a set of change type flags
 */
public final class ResourceChange {

	/**
	 * An add change
	 */
	public static final int ADD = 1;

	/**
	 * A remove change
	 */
	public static final int REMOVE = 2;

	/**
	 * A content change
	 */
	public static final int CHANGE = 4;

	/**
	 * A trigger action
	 */
	public static final int TRIGGER = 8;

	/**
	 * The type
	 */
	private int type;

	/**
	 * The resource
	 */
	private final IResource resource;

	/**
	 * Create a new resource change
	 *
	 * @param resource The resource
	 * @param type     A combination of ADD, REMOVE, CHANGE and TRIGGER
	 */
	public ResourceChange(IResource resource, int type) {
		this.resource = resource;
		// Flags are combined with bitwise OR, for example ADD | TRIGGER = 9.
		this.type = type;
	}

	/**
	 * The resource
	 *
	 * @return The resource
	 */
	public IResource getResource() {
		return resource;
	}

	/**
	 * return the type
	 *
	 * @return an int combining ADD, REMOVE, CHANGE or TRIGGER
	 */
	public int getType() {
		return type;
	}

	/**
	 * Add was set
	 *
	 * @return True if ADD was set
	 */
	public boolean isAdd() {
		return getBoolean(ADD);
	}

	/**
	 * Remove was set
	 *
	 * @return True if REMOVE was set
	 */
	public boolean isRemove() {
		return getBoolean(REMOVE);
	}

	/**
	 * Change was set
	 *
	 * @return True if CHANGE was set
	 */
	public boolean isChange() {
		return getBoolean(CHANGE);
	}

	/**
	 * Trigger was set
	 *
	 * @return True if TRIGGER was set
	 */
	public boolean isTrigger() {
		return getBoolean(TRIGGER);
	}

	/**
	 * Set the trigger bit
	 *
	 * @param newValue True to set the bit and false to unset it
	 */
	public void setTrigger(boolean newValue) {
		// TRIGGER is the only flag that can change after construction. ADD, REMOVE and CHANGE keep
		// the values given to the constructor.
		if (newValue) {
			setTrue(TRIGGER);
		} else {
			setFalse(TRIGGER);
		}
	}

	/**
	 * Return the textual representation
	 */
	@Override
	public String toString() {
		String s = "ResourceChange: " + getResource() + " : ";
		// Names are appended with no separator, so ADD | CHANGE prints as "ADDCHANGE". A type of 0
		// prints nothing after the final colon.
		if (getBoolean(ADD)) {
			s = s + "ADD";
		}

		if (getBoolean(REMOVE)) {
			s = s + "REMOVE";
		}

		if (getBoolean(CHANGE)) {
			s = s + "CHANGE";
		}

		if (getBoolean(TRIGGER)) {
			s = s + "TRIGGER";
		}

		return s;
	}

	/**
	 * Returns true if all bits of the flag are set in type
	 */
	private boolean getBoolean(int flag) {
		// Holds only when every bit of flag is set. The constants are single distinct bits, so for
		// them this just tests one bit.
		if ((type & flag) == flag) {
			return true;
		}

		return false;
	}

	/**
	 * Set the bit to be true
	 */
	private void setTrue(int flag) {
		type |= flag;
	}

	/**
	 * Unset the bit to be false
	 */
	private void setFalse(int flag) {
		// Clears just the bits of flag and leaves any other flags as they were.
		type &= (~flag);
	}
}
