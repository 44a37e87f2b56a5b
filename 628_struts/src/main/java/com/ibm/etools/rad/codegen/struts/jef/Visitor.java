package com.ibm.etools.rad.codegen.struts.jef;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.codegen.struts.plugin.SCGPlugin;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public abstract class Visitor {

	private Visitor _parent = null;
	private VisitorContext _context = null;
	private boolean _isEntryPoint = false;

	/**
	 * Constructor.
	 */
	public Visitor() {
		initialize(null, null);
	}

	/**
	 * Constructor.
	 */
	public Visitor(Visitor visitor) {
		initialize(visitor, null);
	}

	/**
	 * Constructor.
	 */
	public Visitor(VisitorContext context) {
		initialize(null, context);
	}

	/**
	 * Actions performed after visiting an object.
	 */
	protected void afterVisit(RefObject object) throws JefException {
	}

	/**
	 * Actions performed before visiting an object.
	 * @return A boolean value indicating whether visiting shall be completed.
	 */
	protected boolean beforeVisit(RefObject object) throws JefException {
		// Visits are registered per visitor class and object. A second visit of the same object by
		// the same visitor class returns false, so doVisit is skipped.
		if (getVisitorContext().isRegistered(getClass(), object)) {
			return false;
		} else {
			getVisitorContext().register(getClass(), object);
			return true;
		}
	}

	/**
	 * Builds with the singular builder running the director, unless the builder is already
	 * registered for the runtime object.
	 */
	public final void construct(ManagedBuilder builder, Method director, RefObject runtime) throws JefException {
		VisitorContext context = getVisitorContext();
		// Building happens only when status bits 2 and 4 are both set. For example, a status of 7
		// or 15 passes and a status of 5 does not.
		if ((context.getStatus() & 6) == 6) {
			// The director runs when this builder is not yet registered for the object and
			// director, or when the builder is not traced. Untraced builders are never registered,
			// so they are rebuilt on every call.
			if (!context.isRegistered(builder, runtime, director, null) || !isBuilderTraced(builder)) {
				TraceInfo info = new TraceInfo();
				info.setVisitableInfo(runtime.getClass().getName());
				builder.setTraceInfo(info);
				if (isBuilderTraced(builder)) {
					// Registration comes before the director runs, so a director that fails still
					// leaves the builder registered for this object.
					context.register(builder, runtime, director, null);
				}
				try {
					invokeDirector(director, builder, runtime, null);
				} catch (InvocationTargetException e) {
					// JefException and ThreadDeath are rethrown unwrapped. Any other cause is
					// logged, the result is set to 2, and the method returns without storing.
					if (e.getTargetException() instanceof JefException) {
						throw (JefException) e.getTargetException();
					} else if (e.getTargetException() instanceof ThreadDeath) {
						throw (ThreadDeath) e.getTargetException();
					} else {
						String message = SCGPlugin.getResourceString("CodeGen_ERROR_0018", director.getName(), e.getTargetException().toString(), getVisitorContext().getObjectName(runtime));
						SCGPlugin.getInstance().logError(message, e.getTargetException());
						_context.getGenResult().setGenerationResult(2, 
															  SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
						return;
					}
				}
				// The builder is stored only when bits 2, 4 and 8 are all set. For example, a
				// status of 15 stores and a status of 7 builds without storing.
				if ((context.getStatus() & 0xe) == 14) {
					try {
						builder.store();
					} catch (JefException e) {
						String message = "";
						if (e.getMessage() != null) {
							message = SCGPlugin.getResourceString("CodeGen_ERROR_0056", builder.objectId().toString(), e.getMessage());	
							SCGPlugin.getInstance().logError(message, e);
						} else {
							message = SCGPlugin.getResourceString("CodeGen_ERROR_0056", builder.objectId().toString(), e.toString());	
							SCGPlugin.getInstance().logError(message, e);
						}
						_context.getGenResult().setGenerationResult(2, 
															  SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
					}
				}
			} else {
				// already built: the registry must hold this object and director
				Vector registry = (Vector) context.getBuildersRegistry().get(builder.objectId());
				// The builder was already built here, so this only checks that its registry entry
				// records this object and director. A mismatch is logged as error 0055 and sets
				// the result to 2; no exception is thrown.
				if (!registry.contains(VisitorContext.getObjectId(runtime)) || !registry.contains(director)) {
					String message = SCGPlugin.getResourceString("CodeGen_ERROR_0055", builder.objectId().toString(), VisitorContext.getObjectId(runtime), director.toString());
					_context.getGenResult().setGenerationResult(2, 
														  SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
					SCGPlugin.getInstance().logError(message);
				}
			}
		}
	}

	/**
	 * Builds with two builders running the director. Each builder is built only once
	 * for the runtime object.
	 */
	public final void construct(ManagedBuilder builder1, ManagedBuilder builder2, Method director, RefObject runtime) throws JefException {
		VisitorContext context = getVisitorContext();
		if ((context.getStatus() & 6) == 6) {
			if (!context.isRegistered(builder1, runtime, director, null) || !isBuilderTraced(builder1)) {
				TraceInfo info1 = new TraceInfo();
				info1.setVisitableInfo(runtime.getClass().getName());
				builder1.setTraceInfo(info1);
				if (isBuilderTraced(builder1)) {
					context.register(builder1, runtime, director, null);
				}
				// Builder2 is examined only when builder1 needs building. If builder1 is already
				// registered, only builder1's registry is checked and builder2 is left untouched.
				if (!context.isRegistered(builder2, runtime, director, null) || !isBuilderTraced(builder2)) {
					TraceInfo info2 = new TraceInfo();
					info2.setVisitableInfo(runtime.getClass().getName());
					builder2.setTraceInfo(info2);
					if (isBuilderTraced(builder2)) {
						context.register(builder2, runtime, director, null);
					}
					try {
						// Both builders are registered before the director runs, so a director
						// failure leaves both marked as built.
						invokeDirector(director, builder1, builder2, runtime, null);
					} catch (InvocationTargetException e) {
						if (e.getTargetException() instanceof JefException) {
							throw (JefException) e.getTargetException();
						} else if (e.getTargetException() instanceof ThreadDeath) {
							throw (ThreadDeath) e.getTargetException();
						} else {
							String message = SCGPlugin.getResourceString("CodeGen_ERROR_0018", director.getName(), e.getTargetException().toString(), getVisitorContext().getObjectName(runtime));
							SCGPlugin.getInstance().logError(message, e.getTargetException());
							_context.getGenResult().setGenerationResult(2, 
																  SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
							return;
						}
					}
					if ((context.getStatus() & 0xe) == 14) {
						try {
							builder1.store();
						} catch (JefException e) {
							String message = "";
							if (e.getMessage() != null) {
								message = SCGPlugin.getResourceString("CodeGen_ERROR_0056", builder1.objectId().toString(), e.getMessage());
								SCGPlugin.getInstance().logError(message, e);
							} else {
								message = SCGPlugin.getResourceString("CodeGen_ERROR_0056", builder1.objectId().toString(), e.toString());
								SCGPlugin.getInstance().logError(message, e);
							}
							_context.getGenResult().setGenerationResult(2, 
																  SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
						}
					}
					// Each store is tried on its own, so a failed store of builder1 does not
					// prevent builder2 from being stored.
					if ((context.getStatus() & 0xe) == 14) {
						try {
							builder2.store();
						} catch (JefException e) {
							String message = "";
							if (e.getMessage() != null) {
								message = SCGPlugin.getResourceString("CodeGen_ERROR_0056", builder2.objectId().toString(), e.getMessage());
								SCGPlugin.getInstance().logError(message, e);
							} else {
								message = SCGPlugin.getResourceString("CodeGen_ERROR_0056", builder2.objectId().toString(), e.toString());
								SCGPlugin.getInstance().logError(message, e);
							}
							_context.getGenResult().setGenerationResult(2, 
																  SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
						}
					}
				} else {
					// already built: the registry must hold this object and director
					Vector registry = (Vector) context.getBuildersRegistry().get(builder2.objectId());
					if (!registry.contains(VisitorContext.getObjectId(runtime)) || !registry.contains(director)) {
						String message = SCGPlugin.getResourceString("CodeGen_ERROR_0055", builder2.objectId().toString(), VisitorContext.getObjectId(runtime), director.toString());
						SCGPlugin.getInstance().logError(message);
						_context.getGenResult().setGenerationResult(2, 
															  SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
					}
				}
			} else {
				// already built: the registry must hold this object and director
				Vector registry = (Vector) context.getBuildersRegistry().get(builder1.objectId());
				if (!registry.contains(VisitorContext.getObjectId(runtime)) || !registry.contains(director)) {
					String message = SCGPlugin.getResourceString("CodeGen_ERROR_0055", builder1.objectId().toString(), VisitorContext.getObjectId(runtime), director.toString());
					SCGPlugin.getInstance().logError(message);
					_context.getGenResult().setGenerationResult(2, 
														  SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
				}
			}
		}
	}

	/**
	 * Performs parameterized build with the singular builder running the director, unless the
	 * builder is already registered for the runtime object.
	 */
	public final void construct(ManagedBuilder builder, Method director, RefObject runtime, Object param) throws JefException {
		VisitorContext context = getVisitorContext();
		if ((context.getStatus() & 6) == 6) {
			if ((!context.isRegistered(builder, runtime, director, null)) || !isBuilderTraced(builder)) {
				TraceInfo info = new TraceInfo();
				info.setVisitableInfo(runtime.getClass().getName());
				builder.setTraceInfo(info);
				if (isBuilderTraced(builder)) {
					// The parameter is registered together with the builder, object and director,
					// so a later call can match it in the registry check below.
					context.register(builder, runtime, director, param);
				}
				try {
					invokeDirector(director, builder, runtime, param);
				} catch (InvocationTargetException e) {
					if (e.getTargetException() instanceof JefException) {
						throw (JefException) e.getTargetException();
					} else if (e.getTargetException() instanceof ThreadDeath) {
						throw (ThreadDeath) e.getTargetException();
					} else {
						String message = SCGPlugin.getResourceString("CodeGen_ERROR_0018", director.getName(), e.getTargetException().toString(), getVisitorContext().getObjectName(runtime));
						SCGPlugin.getInstance().logError(message, e.getTargetException());
						_context.getGenResult().setGenerationResult(2, 
															  SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
						return;
					}
				}
				if ((context.getStatus() & 0xe) == 14) {
					try {
						builder.store();
					}
					catch (JefException e) {
						String message = "";
						if (e.getMessage() != null) {
							message = SCGPlugin.getResourceString("CodeGen_ERROR_0056", builder.objectId().toString(), e.getMessage());
							SCGPlugin.getInstance().logError(message, e);
						} else {
							message = SCGPlugin.getResourceString("CodeGen_ERROR_0056", builder.objectId().toString(), e.toString());
							SCGPlugin.getInstance().logError(message, e);
						}
						_context.getGenResult().setGenerationResult(2, 
															  SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
					}
				}
			} else {
				// already built: the registry must hold this object, director and parameter
				Vector registry = (Vector) context.getBuildersRegistry().get(builder.objectId());
				// With a parameter, the registry must also contain that parameter. The same
				// builder reached with a different parameter is reported as error 0055.
				if (!registry.contains(VisitorContext.getObjectId(runtime)) || !registry.contains(director)
				 || !registry.contains(param)) {
					String message = SCGPlugin.getResourceString("CodeGen_ERROR_0055", builder.objectId().toString(), VisitorContext.getObjectId(runtime), director.toString());
					SCGPlugin.getInstance().logError(message);
					_context.getGenResult().setGenerationResult(2, 
														  SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
				}
			}
		}
	}

	/**
	 * Action performed when visiting an object.
	 */
	protected abstract Object doVisit(RefObject refObj) throws JefException;

	/**
	 * Formats message with object-based logging terms and parameters.
	 * @return Formatted string message.
	 */
	public final static String format(String key, String[] params, String bundle) {

		// add object-based logging strings
		String message = new StringBuffer().append(key).append("::").append(bundle).toString();
		// If no bundle is found, this key is replaced by the lookup exception's message and no
		// formatting happens.
		String text = key;
	
		// format and assign message
		ResourceBundle resource = null;
		try {
			// The default locale is tried first, then en_US as a fallback.
			resource = ResourceBundle.getBundle(bundle, Locale.getDefault());
		} catch (MissingResourceException e) {
			try {
				resource = ResourceBundle.getBundle(bundle, new Locale("en", "US", ""));
			} catch (MissingResourceException ee) {
				resource = null;
				text = ee.getMessage();
			}
		}
		if (resource != null) {
			// Escape null String entries
			String messageText = resource.getString(key);
			// Null parameters are replaced by "null" in the caller's own array, which the caller
			// will see afterwards.
			for (int i = 0; i < params.length; i++) {
				if (params[i] == null) {
					params[i] = "null";
				}
			}
			text = MessageFormat.format(messageText, params);
		}
		// The result is "key::bundle", a newline, then the text. For example, key K and bundle B
		// with text T give "K::B\nT".
		message = new StringBuffer().append(message).append("\n").append(text).toString();
	
		return message;
	}

	/**
	 * Looks up a declared method by name and parameter class names using Java Reflection.
	 */
	public final Method getDeclaredMethod(String name, String[] params) throws NoSuchMethodException, SecurityException {
		Class<?>[] array = null;
		// The names must be fully qualified class names. An unknown name becomes
		// NoSuchMethodException.
		Class<?>[] parameters = new Class[Array.getLength(params)];
		try {
			for (int id = 0; id < Array.getLength(params); id++) {
				parameters[id] = Class.forName(params[id]);
			}
		} catch (ClassNotFoundException e) {
			throw new NoSuchMethodException();
		}
		// Only methods declared on the runtime class are found, not inherited ones.
		return getClass().getDeclaredMethod(name, parameters);
	}

	/**
	 * Looks up a declared method by name and parameter class names using Java Reflection.
	 */
	public final Method getMethod(String name, String[] params) throws NoSuchMethodException, SecurityException {
		Class<?>[] array = null;
		Class<?>[] parameters = new Class[Array.getLength(params)];
		try {
			for (int id = 0; id < Array.getLength(params); id++) {
				parameters[id] = Class.forName(params[id]);
			}
		} catch (ClassNotFoundException e) {
			throw new NoSuchMethodException();
		}
		// This also resolves declared methods only, just like getDeclaredMethod.
		return getClass().getDeclaredMethod(name, parameters);
	}

	/**
	 * Retrieves the <code>Visitable</code> classes that can be visited by the actual visitor.
	 * Detects them by analyzing methods and their parameter signatures.
	 * @return An array of visitable classes.
	 */
	private final Class<?>[] getVisitableClasses() {
		Class<?>[] visitables = null;
		Method[] methods = getClass().getDeclaredMethods();
		Vector<Class<?>> classes = new Vector<Class<?>>();
		try {
			for (int i = 0; i < methods.length; i++) {
				// Only one-argument doVisit overloads whose parameter is a strict subtype of
				// jef.Visitable are collected.
				if (methods[i].getName().equals("doVisit") 
				 && methods[i].getParameterTypes().length == 1) {
					if (Class.forName("jef.Visitable").isAssignableFrom(methods[i].getParameterTypes()[0])
					 && Class.forName("jef.Visitable") != methods[i].getParameterTypes()[0]) {
						classes.addElement(methods[i].getParameterTypes()[0]);
					}
				}
			}
		} catch (ClassNotFoundException e) { }
		visitables = new Class[classes.size()];
		for (int i = 0; i < visitables.length; i++) {
			visitables[i] = (Class<?>) classes.elementAt(i);
		}
		return visitables;
	}

	/**
	 * Retrieves the visitor context.
	 */
	public final VisitorContext getVisitorContext() {
		return _context;
	}

	/**
	 * Retrieves the visitor parent.
	 */
	public final Visitor getVisitorParent() {
		return _parent;
	}

	/**
	 * Initializes Visitor.
	 */
	private void initialize(Visitor parent, VisitorContext context) {
		// A parent takes precedence over a passed context. A child shares its parent's context, so
		// registrations made by one are seen by the other.
		if (parent == null) {
			if (context == null) {
				_context = new VisitorContext();
			} else {
				_context = context;
			}
		} else {
			_parent = parent;
			_context = parent.getVisitorContext();
		}
	}

	/**
	 * Invokes the director method by Java Reflection.
	 */
	protected void invokeDirector(Method director, ManagedBuilder builder, RefObject runtime, Object param) throws InvocationTargetException {
		Object[] arguments = null;
		// A null parameter means the director is called with two arguments, so a null value can
		// never be passed to a director that takes a parameter.
		if (param == null) {
			arguments = new Object[2];
		} else {
			arguments = new Object[3];
			arguments[2] = param;
		}
		arguments[0] = builder;
		arguments[1] = runtime;
		try {
			// Access and argument errors are wrapped as InvocationTargetException so callers
			// handle them the same way as a failing director.
			director.invoke(this, arguments);
		} catch (IllegalAccessException e) {
			throw new InvocationTargetException(e, director.toString());
		} catch (IllegalArgumentException e) {
			throw new InvocationTargetException(e, director.toString());
		}
	}

	/**
	 * Invokes the director method with two builders by Java Reflection.
	 */
	protected void invokeDirector(Method director, ManagedBuilder builder1, ManagedBuilder builder2, RefObject runtime, Object param) throws InvocationTargetException {
		Object[] arguments = null;
		// Same layout as the single-builder case: builders first, then the object, then the
		// optional parameter.
		if (param == null) {
			arguments = new Object[3];
		} else {
			arguments = new Object[4];
			arguments[3] = param;
		}
		arguments[0] = builder1;
		arguments[1] = builder2;
		arguments[2] = runtime;
		try {
			director.invoke(this, arguments);
		} catch (IllegalAccessException e) {
			throw new InvocationTargetException(e, director.toString());
		} catch (IllegalArgumentException e) {
			throw new InvocationTargetException(e, director.toString());
	    }
	}

	/**
	 * Invokes and executes a collection of visitors on a collection of objects.
	 * The order of visits corresponds to order of collection elements.
	 */
	public final static void invokeVisitors(Enumeration visitors, Enumeration objects) throws JefException {
		// The objects are copied first so that each visitor gets a fresh enumeration. An
		// Enumeration can be walked only once.
		Vector<Object> objectSet = new Vector<Object>();
		while (objects.hasMoreElements()) {
			objectSet.addElement(objects.nextElement());
		}
		while (visitors.hasMoreElements()) {
			((Visitor) visitors.nextElement()).visitAll(objectSet.elements());
		}
	}

	/**
	 * Tells whether a builder shall be traced.
	 * @return True, by default.
	 */
	protected boolean isBuilderTraced(Builder builder) {
		// Overriding this to return false turns off registration, so the builder is rebuilt on
		// every construct call.
		return true;
	}

	/**
	 * Indicates whether objects handled by this visitor are managed by jef. 
	 * By default, objects are managed.
	 */
	public boolean isManaged() {
		// An unmanaged visitor skips the registry and entry-point conditions in visit.
		return true;
	}

	/**
	 * Logs error message and terminates with exception.
	 */
	public final static void raiseError(String key, String[] params, String bundle) throws JefException {
		// The formatted message is logged before the exception is thrown, so it is recorded even
		// if the caller catches it.
		String message = format(key, params, bundle);
		SCGPlugin.getInstance().logError(message);
		throw new JefException(message);
	}

	/**
	 * Logs error message and terminates with exception.
	 */
	public final static void raiseError(String key, String bundle) throws JefException {
		raiseError(key, new String[0], bundle);
	}

	/**
	 * Logs error message and terminates with exception.
	 */
	public final static void raiseError(String key, String param1, String bundle) throws JefException {
		String[] params = new String[1];
		params[0] = param1;
		raiseError(key, params, bundle);
	}

	/**
	 * Logs error message and terminates with exception.
	 */
	public final static void raiseError(String key, String param1, String param2, String bundle) throws JefException {
		String[] params = new String[2];
		params[0] = param1;
		params[1] = param2;
		raiseError(key, params, bundle);
	}

	/**
	 * Logs error message and terminates with exception.
	 */
	public final static void raiseError(String key, String param1, String param2, String param3, String bundle) throws JefException {
		String[] params = new String[3];
		params[0] = param1;
		params[1] = param2;
		params[2] = param3;
		raiseError(key, params, bundle);
	}

	/**
	 * Logs error message and terminates with exception.
	 */
	public final static void raiseError(String key, String param1, String param2, String param3, String param4, String bundle) throws JefException {
		String[] params = new String[4];
		params[0] = param1;
		params[1] = param2;
		params[2] = param3;
		params[3] = param4;
		raiseError(key, params, bundle);
	}

	/**
	 * Formats an information message; the result is not shown.
	 */
	public final static void raiseMessage(String key, String[] params, String bundle) {
		// The formatted text is discarded. Its only effect is that null entries in params are
		// replaced.
		format(key, params, bundle);
	}

	/**
	 * Formats an information message; the result is not shown.
	 */
	public final static void raiseMessage(String key, String bundle) {
		raiseMessage(key, new String[0], bundle);
	}

	/**
	 * Formats an information message; the result is not shown.
	 */
	public final static void raiseMessage(String key, String param1, String bundle) {
		String[] params = new String[1];
		params[0] = param1;
		raiseMessage(key, params, bundle);
	}

	/**
	 * Formats an information message; the result is not shown.
	 */
	public final static void raiseMessage(String key, String param1, String param2, String bundle) {
		String[] params = new String[2];
		params[0] = param1;
		params[1] = param2;
		raiseMessage(key, params, bundle);
	}

	/**
	 * Formats an information message; the result is not shown.
	 */
	public final static void raiseMessage(String key, String param1, String param2, String param3, String bundle) {
		String[] params = new String[3];
		params[0] = param1;
		params[1] = param2;
		params[2] = param3;
		raiseMessage(key, params, bundle);
	}

	/**
	 * Formats an information message; the result is not shown.
	 */
	public final static void raiseMessage(String key, String param1, String param2, String param3, String param4, String bundle) {
		String[] params = new String[4];
		params[0] = param1;
		params[1] = param2;
		params[2] = param3;
		params[3] = param4;
		raiseMessage(key, params, bundle);
	}

	/**
	 * Shows message on System.out.
	 */
	private final static void showMessage(String message) {
		System.out.println(message);
	}

	/**
	 * Visits the given java model object.
	 * The visit is performed only if certain jef properties are matched.
	 * @return An optional returned object.
	 */
	public final Object visit(RefObject runtime) throws JefException {
		// Nothing is visited unless status bit 2 is set.
		if ((getVisitorContext().getStatus() & 2) == 2) {
			// The visit goes ahead if bit 1 is set, if no visitors are registered, if this call
			// comes straight from visitAll, or if the visitor is unmanaged.
			if ((getVisitorContext().getStatus() & 1) == 1
			 || getVisitorContext().getVisitorsRegistry().isEmpty()
			 || _isEntryPoint
			 || !isManaged()) {
				// The entry flag is cleared first, so nested visit calls made from doVisit are not
				// treated as entry points.
				_isEntryPoint = false;
				if (beforeVisit(runtime)) {
					Object returnedObject = doVisit(runtime);
					// afterVisit runs only when doVisit returns normally; an exception from
					// doVisit skips it.
					afterVisit(runtime);
					return returnedObject;
				}
			}
		}
		// Null is returned both when the visit is skipped and when doVisit itself returns null.
		return null;
	}

	/**
	 * Visits all objects in the specified collection.
	 */
	public final void visitAll(Enumeration objects) throws JefException {
		while (objects.hasMoreElements()) {
			// Every element starts as an entry point, which lets a managed visitor visit it even
			// when the conditions on bits 1 and the registry are not met.
			_isEntryPoint = true;
			RefObject runtime = (RefObject) objects.nextElement();
			// A JefException for one object is logged with errors 0052 and 0057 and sets the
			// result to 2. The loop then goes on with the next object.
			try {
				visit(runtime);
			} catch (JefException e) {
				String message = SCGPlugin.getResourceString("CodeGen_ERROR_0052", e.getMessage());
				SCGPlugin.getInstance().logError(message);
				message = SCGPlugin.getResourceString("CodeGen_ERROR_0057", getVisitorContext().getObjectName(runtime), getClass().getName());	
				SCGPlugin.getInstance().logError(message);
				_context.getGenResult().setGenerationResult(2, 
													  SCGPlugin.getResourceString("CodeGen_ERROR_0004"));
			}
		}
	}
}
