package com.ibm.etools.jef.engine;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.emf.ecore.EObject;

/**
 * Visitor wrapper.
 */

public class VisitorContext {

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003, 2004.";

	/**
	 * The flags are cumulative masks: VISIT 2, BUILD 6 and STORE 14 each include the lower bits
	 * except CASCADED, so testing a flag checks all its implied bits.
	 */
	public final static int CASCADED = 1; // 1
	public final static int VISIT    = 2; // 10
	public final static int BUILD    = VISIT+4; // 110
	public final static int STORE    = BUILD+8; // 1110

	/**
	 * Operation performed by the visitor.
	 */
	private final int _status;
	/**
	 * List of visitors instance
	 * registered within this wrapper.
	 */
	private final Hashtable _visitors;
	/**
	 * List of builders built using
	 * this wrapper.
	 * <br><tt>_builders[builder][O1][M1]([C1]),[O2]([M2],[C2]),...]
	 * <br><ul>
	 * <li>[builder] is the builder id.
	 * <li>[O] is the builder's owner id.
	 * <li>[M] is the director's method that was invoked.
	 * <li>[C] is the builder context. [C] must be parent of Object.
	 * </ul>
	 * </tt>
	 * <br>The set [O1]([M1]([C1]),[M2]([C2]),...)
	 * qualifies the <i>built set</i>.
	 */
	private final Hashtable _builders;

	/**
	 * List of builders that failed to construct while using
	 * this wrapper.
	 */
	private Vector _failedBuilders = new Vector();
	/**
	 * List of builders that must be stored
	 * <br> according to the visitor status.
	 */
	private Vector _builtBuilders = new Vector();

	/**
	 * Set debug mode.
	 */
	private boolean _isDebugEnabled = false;

	/**
	 * Creates a context with a status <tt>CASCADED|VISIT|BUILD|STORE</tt>
	 * @see VisitorContext#VisitorContext(int)
	 */
	public VisitorContext() {
		// The default status is 15, every bit set.
		this(CASCADED | VISIT | BUILD | STORE);
	}

	/**
	 * Creates a context with a given status
	 * to optimize the behaviour of this context.
	 * @param status int a bitwise set of the values
	 * CASCADED, VISIT, BUILD and STORE.
	 * <br>If the Visit flag is set, then
	 * objects are visited.
	 * <br>If the Cascaded flag is set,
	 * then the visit operations are cascaded.
	 * <br>If the Build flag is set, then the directors are invoked.
	 * <br>If the Store flag is set, then the builders are stored.
	 */
	public VisitorContext(int status) {
		_status = status;
		// an empty list of visitors
		_visitors = new Hashtable();
		// an empty list of components
		_builders  = new Hashtable();
	}

	/**
	 * Creates a context sharing the registries of another context.
	 */
	public VisitorContext(int status, VisitorContext other) {
		// Registries and builder lists are shared by reference with the other context, so
		// registrations made through either are seen by both; only the status differs.
		_status = status;
		_visitors = other.getVisitorsRegistry();
		_builders = other.getBuildersRegistry();
		_builtBuilders = other.getBuiltBuilders();
		_failedBuilders = other.getFailedBuilders();
		_isDebugEnabled = other.isDebugEnabled();
	}

	/**
	 * Set debug mode.
	 * @param bugOn boolean;
	 */
	public final void enableDebug(boolean bugOn) {
		_isDebugEnabled = bugOn;
	}

	/**
	 * Helper to get an id that does not depend
	 * on a specific implementation.
	 * @param exo EObject.
	 * @return String.
	 */
	static String getObjectId(EObject exo) {
		// Ids are hash codes, so two distinct objects with equal hash codes are treated as the
		// same object.
		return Integer.toString(exo.hashCode());
	}

	/**
	 * Returns the list of builders built
	 * using this context.
	 * @return Vector.
	 */
	public final Vector getBuiltBuilders() {
		return _builtBuilders;
	}

	/**
	 * Returns the mapping between builders and
	 * the corresponding objects, directors and context.
	 */
	final Hashtable getBuildersRegistry() {
		return _builders;
	}

	/**
	 * Returns the list of builders that failed
	 * while using this context.
	 * @return Vector the list of builders that failed
	 * while using this context. If no builder failed,
	 * the returned value is an empty list.
	 */
	public final Vector getFailedBuilders() {
		return _failedBuilders;
	}

	/**
	 * Returns the visitor context status.
	 * @return int.
	 */
	public final int getStatus() {
		return _status;
	}

	/**
	 * Returns the mapping between visitors and
	 * the corresponding contents within this context.
	 * @return Hashtable the list of visitors where keys
	 * are the visitor class name and values are the ids
	 * of objects already visited.
	 */
	final Hashtable getVisitorsRegistry() {
		return _visitors;
	}

	/**
	 * Check if the debug mode is enabled.
	 * @return boolean.
	 */
	final boolean isDebugEnabled() {
		return _isDebugEnabled;
	}

	/**
	 * Check if a built of an object
	 * has already been registered, using this context or not.
	 * @param gObject EObject.
	 * @param director Method.
	 * @param builder ManagedBuilder.
	 * @param context Hook object.
	 * @return boolean.
	 */
	final boolean isRegistered(ManagedBuilder builder, EObject gObject, Method director, Object context) {

		// Only the builder id is looked up; the object, director and context arguments are not
		// used.
		if (_builders.get(builder.objectId()) != null) { // builder?
			// no matter what
			// is the object,
			// the director
			// or the context
			return true;
		}
		return false;
	}

	/**
	 * Check if a visit of an object
	 * with a given visitor's class has already been registered using this context.
	 * @param visitorClass Class.
	 * @param gObject EObject.
	 * @return boolean.
	 */
	final boolean isRegistered(Class visitorClass, EObject gObject) {
		// Visits are tracked by visitor class name, so all instances of one visitor class sharing
		// a context see each other's visited objects.
		if (_visitors.get(visitorClass.getName()) != null) {
			// if this entry exists, at least the visitor's class has
			// done something
			if (((Vector) _visitors.get(visitorClass.getName())).contains(getObjectId(gObject))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Register the object for its requested builder.
	 * @param builder ManagedBuilder.
	 * @param gObject EObject.
	 * @param director Method.
	 * @param bufferedObject Object.
	 */
	final void register(
		ManagedBuilder builder,
		EObject gObject, Method director, Object bufferedObject) {
		// collection of contents already provided
		// by the builders
		if (_builders.get(builder.objectId()) == null) {
			// the vector stores [object][method][context][object][method][context]...
			_builders.put(builder.objectId(), new Vector());
		}
		// Each registration appends one triple of object id, director and context, so the vector
		// length is always a multiple of three and duplicates are appended again.
		Vector componentsBuffer = (Vector) _builders.get(builder.objectId());

		// stores the object's id
		componentsBuffer.addElement(getObjectId(gObject));
		// stores the director
		componentsBuffer.addElement(director);
		// stores the builder's context (may be null).
		componentsBuffer.addElement(bufferedObject);
	}

	/**
	 * Registers an object visited
	 * within the context of the given visitor class name.
	 */
	final void register(Class visitorClass, EObject gObject) {
		if (_visitors.get(visitorClass.getName()) == null) {
			_visitors.put(visitorClass.getName(), new Vector());
		}
		((Vector) _visitors.get(visitorClass.getName()))
			.addElement(getObjectId(gObject));
	}

}
