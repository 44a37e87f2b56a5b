package com.ibm.etools.jef.engine;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.osgi.framework.Bundle;

public abstract class Visitor {

	public final static String copyright =
	"(c) Copyright IBM Corporation 2002, 2003, 2004.";

	private static final Bundle JEF_RESOURCE =
		JefPlugin.getDefault().getBundle();

	private VisitorContext _context = null;
	private boolean _isEntryPoint = false; // entry point of visit()

	/**
	 * Creates a new visitor that is not
	 * depending on a context. Note that you can hook
	 * visitors with others by associating a visitor context
	 * to them.
	 * @see Visitor#Visitor(VisitorContext)
	 */
	public Visitor() {
		initialize(null);
	}

	/**
	 * Creates a new visitor and associates
	 * the given context to it. This means
	 * that the Visitor can be part of a Visitor
	 * cascade.
	 * @see VisitorContext#VisitorContext(int)
	 */
	public Visitor(VisitorContext context) {
		initialize(context);
	}

	/**
	 * Performs post-visit actions.
	 * May be overridden by subclasses.
	 * @param obj EObject the EObject that was visited.
	 */
	protected void afterVisit(EObject obj) throws JefException {
	};

	/**
	 * Performs pre-visit actions.
	 * <br>Returns false when the object has already been visited
	 * within the same context.
	 */
	protected boolean beforeVisit(EObject obj) throws JefException {
		if (getVisitorContext().isRegistered(getClass(), obj)) {
			return false;
		} else {
			getVisitorContext().register(getClass(), obj);
			return true;
		}
	}

	/**
	 * Constructor called from a visited object.
	 * @param builder ManagedBuilder
	 * @param director Method
	 * @param context EObject the visited object.
	 * The signature of the servant is then: director(ManagedBuilder, EObject)
	 * @throws JefException 
	 */
	public final void construct(ManagedBuilder builder, Method director, EObject context) throws JefException {
		construct(builder, director, context, null);
	}

	/**
	 * Constructor called from a visited object
	 * with a given context, typically an integer.
	 * @see Visitor#construct(ManagedBuilder, Method, EObject)
	 */
	public final void construct(ManagedBuilder builder, Method director, EObject context, Object buildContext) throws JefException {

		// The registry check ignores the director and build context; any entry for the builder's
		// id counts, so the finer match is done below on the stored triples.
		if (_context.isRegistered(builder, context, director, null) // object already built
			&& builder.hasReconciliation()) { // uses rec

			Vector componentsBuffer =
				(Vector) _context.getBuildersRegistry().get(builder.objectId());

			// The three contains() calls test the flat vector independently, so a match can mix
			// the object id of one triple with the director or context of another.
			if (componentsBuffer.contains(VisitorContext.getObjectId(context))
				&& componentsBuffer.contains(director)
				&& componentsBuffer.contains(buildContext)) {

				// already built for this object

			} else {

				// object has already been constructed for another object

				raiseMessage(
					"MsgMultiBuilt",
					builder.objectId().toString(),
					VisitorContext.getObjectId(context),
					director.toString(),
					JEF_RESOURCE,
					null);

			}

			// Returns without invoking the director or storing, whether the builder was already
			// built for this object or for a different one.
			return;

		} else {
			// stores this object and its servant.
			_context.getBuiltBuilders().addElement(builder);
			// set builder's context
			builder.setVisitorContext(_context);
			// Builders without reconciliation are never registered, so they are built again on
			// every call.
			if (builder.hasReconciliation()) {
				_context.register(builder, context, director, buildContext);
			}
		}

		// The bits overlap: BUILD is 6 and includes VISIT's bit 2, so this test needs both bits
		// set, and a status of VISIT alone fails it.
		if ((_context.getStatus() & VisitorContext.BUILD) != VisitorContext.BUILD) {
			// the visitor does not build instances
			return;
		}
		// invoke the appropriate reconcilier
		try {
			// Failures from the director are recorded in the failed list but the builder stays in
			// the built list added above.
			invokeDirector(director, builder, context, buildContext);
		} catch (InvocationTargetException exc) {
			_context.getFailedBuilders().add(builder); // failing builder
			exc.getTargetException().printStackTrace();
			// JefException and ThreadDeath are rethrown unchanged; any other target exception is
			// only logged and the method returns.
			if (exc.getTargetException() instanceof JefException)
				throw (JefException) exc.getTargetException();
			if (exc.getTargetException() instanceof ThreadDeath)
				throw (ThreadDeath) exc.getTargetException();
			raiseMessage(
				"MsgDirectorException",
				director.getName(),
				exc.getTargetException().toString(),
				JEF_RESOURCE,
				exc);

			return;
		} catch (Exception exc) {
			_context.getFailedBuilders().add(builder); // failing builder
			raiseMessage(
				"MsgDirectorException",
				director.getName(),
				exc.toString(),
				JEF_RESOURCE,
				exc);

			return;
		}
		// STORE is 14, so storing requires the VISIT and BUILD bits as well as bit 8.
		if ((_context.getStatus() & VisitorContext.STORE) == VisitorContext.STORE) {
			try {
				// store
				builder.store();
			} catch (Throwable exc) {
				_context.getFailedBuilders().add(builder); // failing builder
				// Some throwables carry no message; toString() then supplies at least the class
				// name for the log.
				if (exc.getMessage() != null)
					raiseMessage(
						"MsgStorageFailed",
						builder.objectId().toString(),
						exc.getMessage(),
						JEF_RESOURCE,
						exc);
				else
					raiseMessage(
						"MsgStorageFailed",
						builder.objectId().toString(),
						exc.toString(),
						JEF_RESOURCE,
						exc);
				return;
			}
		}
	}

	/**
	 * Super constructor(s) in a builder multiheritance case.
	 * <br>The builders are stored in the list's order.
	 * <br>Note that builders should be independent.
	 * @param builders Vector the vector of builders.
	 * @param director Method the director to invoke.
	 * @param context EObject the current object.
	 * @throws JefException 
	 */
	public final void construct(Vector builders, Method director, EObject context) throws JefException {
		construct(builders, director, context, null);
	}

	/**
	 * Super constructor(s) in a builder multiheritance case with a custom context.
	 * @see Visitor#construct(Vector, Method, EObject)
	 */
	public final void construct(Vector builders, Method director, EObject context, Object buildContext) throws JefException {

		// container
		ManagedBuilder bufferedBuilder = null;

		/*
		 * Checks for re-entrance
		 * (i.e. the object has been visited twice).
		 * We just have to test for cache, because of previous registrations.
		 */
		for (Enumeration e = builders.elements(); e.hasMoreElements();) {

			bufferedBuilder = (ManagedBuilder) e.nextElement();

			// The re-entrance check stops at the first already registered builder with
			// reconciliation, so none of the builders in the list are built, even those not yet
			// registered.
			if (_context.isRegistered(bufferedBuilder, context, director, null) && bufferedBuilder.hasReconciliation()) {
				Vector componentsBuffer =
					(Vector) _context.getBuildersRegistry().get(bufferedBuilder.objectId());
				if (componentsBuffer.contains(VisitorContext.getObjectId(context))
					&& componentsBuffer.contains(director)
					&& componentsBuffer.contains(buildContext)) {
					// already built for this object
				} else {
					raiseMessage(
						"MsgMultiBuilt",
						bufferedBuilder.objectId().toString(),
						VisitorContext.getObjectId(context),
						director.toString(),
						JEF_RESOURCE,
						null);

				}
				return;
			}
		}

		// stores this object and its servant.
		_context.getBuiltBuilders().addAll(builders);
		
		// set builders context
		for (Enumeration e = builders.elements(); e.hasMoreElements();) {
			ManagedBuilder builder = (ManagedBuilder) e.nextElement();
			builder.setVisitorContext(_context);
			if (builder.hasReconciliation()) {
				_context.register(builder, context, director, buildContext);
			}
		}
		
		if ((_context.getStatus() & VisitorContext.BUILD) != VisitorContext.BUILD) {
			// the visitor doesn't build instances
			return;
		}
		
		// invokes the appropriate reconciliers
		try {
			// The whole Vector is passed as the first director argument, so the director must
			// accept a Vector rather than a single builder.
			invokeDirector(director, builders, context, buildContext);
		} catch (InvocationTargetException exc) {
			// One failing director call marks every builder in the list as failed.
			_context.getFailedBuilders().addAll(builders); // failing builders
			exc.getTargetException().printStackTrace();
			if (exc.getTargetException() instanceof JefException) {
				throw (JefException) exc.getTargetException();
			}
			if (exc.getTargetException() instanceof ThreadDeath) {
				throw (ThreadDeath) exc.getTargetException();
			}
			raiseMessage(
				"MsgDirectorException",
				director.getName(),
				exc.getTargetException().toString(),
				JEF_RESOURCE,
				exc);
			return;
		} catch (Exception exc) {
			_context.getFailedBuilders().addAll(builders); // failing builders
			raiseMessage(
				"MsgDirectorException",
				director.getName(),
				exc.toString(),
				JEF_RESOURCE,
				exc);
			return;
		}
		
		// stores the builders
		for (Enumeration e = builders.elements(); e.hasMoreElements();) {
			ManagedBuilder builder = (ManagedBuilder) e.nextElement();
			if ((_context.getStatus() & VisitorContext.STORE) == VisitorContext.STORE) {
				// store
				try {
					builder.store();
				} catch (Throwable exc) {
					_context.getFailedBuilders().add(builder); // failing builder
					if (exc.getMessage() != null)
						raiseMessage(
							"MsgStorageFailed",
							builder.objectId().toString(),
							exc.getMessage(),
							JEF_RESOURCE,
							exc);
					else
						raiseMessage(
							"MsgStorageFailed",
							builder.objectId().toString(),
							exc.toString(),
							JEF_RESOURCE,
							exc);
				}
			}
		}
	}

	/**
	 * Utility method.
	 * Logs and prints the message when debug mode is enabled.
	 */
	public final void debug(String message) {
		// Nothing is logged or printed unless the context has debug enabled.
		if (_context != null && _context.isDebugEnabled()) {
			JefPlugin
				.getDefault()
				.getLog()
				.log(
				new Status(
					IStatus.WARNING,
					"org.eclipse.core.runtime",
					IStatus.OK,
					"DEBUG::" + message,
					null));
			System.out.println(message);
		}
	}

	/**
	 * This method must be overidden.
	 * Implements subclass-specific visiting behaviors.
	 * <p>
	 * Note that the <tt>visit()</tt> method cannot be overidden.
	 * The cascading can be controlled when subclassing
	 * by overriding <tt>beforeVisit()</tt> and <tt>afterVisit()</tt>.
	 */
	protected abstract Object doVisit(EObject gui) throws JefException;

	/**
	 * Utility method.
	 * Formats a message from the resource strings of the given bundle.
	 * @param messageID String.
	 * @param messageArgs String[] the arguments matching the parameters "{0}" "{1}" ...
	 * in the resource string.
	 */
	private static final String format(
		String messageID,
		String[] messageArgs,
		Bundle resourceBundle) {

		// The message ID gets a "%" prefix so Platform.getResourceString looks it up as a key in
		// the bundle's resources; for example "MsgVisitFailed" with args {"12","V"} yields
		// "(MsgVisitFailed) " plus the formatted text.
		String msg =
			MessageFormat.format(
				Platform.getResourceString(resourceBundle, "%" + messageID),
				messageArgs);
		String prefix = "(" + messageID + ") ";
		return prefix + msg;
	}

	/**
	 * Utility method.
	 * Returns the declared method object given its name and
	 * the names of the parameter types.
	 * @param methodName String the queried method name.
	 * @param parameterNames String[] the names of parameter types.
	 * This method is not limited to the public methods of the subclass.
	 */
	public final Method getDeclaredMethod(String methodName, String parameterNames[])
		throws NoSuchMethodException, SecurityException {

		// Parameter types are resolved with Class.forName, so primitive type names cannot be
		// resolved and an unknown name surfaces as NoSuchMethodException.
		Class parameterTypes[] = new Class[Array.getLength(parameterNames)];
		try {
			for (int param = 0; param < Array.getLength(parameterNames); param++) {
				parameterTypes[param] = Class.forName(parameterNames[param]);
			}
		} catch (ClassNotFoundException exc) {
			throw new NoSuchMethodException();
		}
		// getDeclaredMethod sees only methods declared by the concrete subclass, not inherited
		// ones.
		return getClass().getDeclaredMethod(methodName, parameterTypes);
	}

	/**
	 * Utility method.
	 * Returns the method object given its name and
	 * the names of the parameter types.
	 * This method is limited to the public methods.
	 */
	public final Method getMethod(String methodName, String parameterNames[])
		throws NoSuchMethodException, SecurityException {

		Class parameterTypes[] = new Class[Array.getLength(parameterNames)];
		try {
			for (int param = 0; param < Array.getLength(parameterNames); param++) {
				parameterTypes[param] = Class.forName(parameterNames[param]);
			}
		} catch (ClassNotFoundException exc) {
			throw new NoSuchMethodException();
		}
		// getMethod finds public methods only, including inherited ones.
		return getClass().getMethod(methodName, parameterTypes);
	}

	/**
	 * Returns the classes visitable by this visitor.
	 */
	private final Class[] getVisitableClasses() {

		Method methodsBuffer[] = getClass().getDeclaredMethods();
		Vector classesVector = new Vector();

		try {
			for (int occurrence = 0;
				occurrence < methodsBuffer.length;
				occurrence++) {
				// Only single-argument doVisit overloads whose parameter is a strict subtype of
				// jef.Visitable are collected.
				if (methodsBuffer[occurrence].getName().equals("doVisit")
					&& // method name 'doVisit' only
					methodsBuffer[occurrence].getParameterTypes().length == 1
					&& // only one parameter
					Class.forName("jef.Visitable").isAssignableFrom(
						methodsBuffer[occurrence].getParameterTypes()[0])
					&& // parameter is Visitable type
					Class.forName("jef.Visitable")
						!= methodsBuffer[occurrence].getParameterTypes()[0]) { // parameter is not Visitable itself
					classesVector.addElement(
						methodsBuffer[occurrence].getParameterTypes()[0]);
				}
			}
		} catch (ClassNotFoundException classExc) {
			// Visitable type not in classpath
		}

		Class classesBuffer[] = new Class[classesVector.size()];

		for (int occurrence = 0; occurrence < classesBuffer.length; occurrence++) {
			classesBuffer[occurrence] =
				(Class) classesVector.elementAt(occurrence);
		}

		return classesBuffer;
	}

	/**
	 * Returns the visitor context.
	 * @return VisitorContext.
	 */
	public final VisitorContext getVisitorContext() {
		return _context;
	}

	/**
	 * Initializes the visitor.
	 */
	private void initialize(VisitorContext context) {

		// without a given context, the visitor gets its own one

		if (context == null) {
			_context = new VisitorContext();
		} else {
			_context = context;
		}

	}

	/**
	 * Helper.
	 * Invokes the given director on this visitor.
	 * @param director Method.
	 * @param builders Object the list of builders or builder.
	 * @param context EObject.
	 * @throws InvocationTargetException 
	 */
	protected void invokeDirector(
		Method director,
		Object builders,
		EObject context,
		Object buildContext)
		throws InvocationTargetException {

		Object[] args;

		// The director's arity follows buildContext: two arguments when it is null, three
		// otherwise, so a director taking a context cannot be called with a null context.
		if (buildContext == null) {
			args = new Object[2];
		} else {
			args = new Object[3];
			args[2] = buildContext;
		}

		args[0] = builders;
		args[1] = context;

		try {
			director.invoke(this, args);
		} catch (IllegalAccessException e) {
			// Reflection access and argument errors are wrapped so callers handle every invocation
			// failure through one exception type.
			throw new InvocationTargetException(e, director.toString());
		} catch (IllegalArgumentException e) {
			throw new InvocationTargetException(e, director.toString());
		}

	}

	/**
	 * Visitors invocation helper.
	 * Visit a list of document content elements
	 * <br>using the list of visitors.
	 * <ol>
	 * <li>Generates a single list of objects
	 * <li>Visit the objects list according
	 * to the visitors' order. Let each visitor decide
	 * if it should visit the current object.
	 * </ol>
	 * <br>
	 * <br>If the objects enumeration is empty,
	 * just does nothing.
	 * @param visitorsList Enumeration the list of visitors:
	 * Object must be parent of Visitor.
	 * @param contentList Enumeration the list of contents:
	 * Object must be parent of EObject.
	 * @throws JefException 
	 */
	public final static void invokeVisitors(Enumeration visitorsList, Enumeration contentList) throws JefException {

		// a buffer list of objects
		Vector documentObjects = new Vector();

		// The contents are copied first because an Enumeration can be read only once while every
		// visitor needs to traverse them.
		while (contentList.hasMoreElements()) {
			documentObjects.addElement(contentList.nextElement());
		}

		// Each visitor visits the whole list before the next visitor starts, in the order of the
		// enumeration.
		while (visitorsList.hasMoreElements()) {
			((Visitor) visitorsList.nextElement()).visitAll(documentObjects.elements());
		}

	}

	/**
	 * Returns true if the visits of this visitor
	 * are managed by its context.
	 * By default returns true.
	 */
	public boolean isManaged() {
		return true;
	}

	/**
	 * Utility method.
	 * Formats a message and throws it as an exception.
	 */
	public final static void raiseError(String messageID, String[] messageArgs, Bundle resourceBundle, Throwable nestedThrowable) throws JefException {
		// The nested throwable is not attached to the thrown exception; only the formatted message
		// is kept.
		String errorMessage = format(messageID, messageArgs, resourceBundle);
		JefException jEFExc = new JefException(errorMessage);
		throw jEFExc;
	}

	/**
	 * Utility method.
	 * Formats a message without parameters and throws it as an exception.
	 */
	public final static void raiseError(String messageID, Bundle resourceBundle, Throwable nestedThrowable)
		throws JefException {
		String[] messageArgs = {
		};
		raiseError(messageID, messageArgs, resourceBundle, nestedThrowable);
	}

	/**
	 * Utility method.
	 * Formats a message and throws it as an exception.
	 */
	public final static void raiseError(String messageID, String param0, Bundle resourceBundle, Throwable nestedThrowable)
		throws JefException {
		String[] messageArgs = { param0 };
		raiseError(messageID, messageArgs, resourceBundle, nestedThrowable);
	}

	/**
	 * Utility method.
	 * Formats a message and throws it as an exception.
	 */
	public final static void raiseError(
		String messageID,
		String param0,
		String param1,
		Bundle resourceBundle,
		Throwable nestedThrowable)
		throws JefException {
		String[] messageArgs = { param0, param1 };
		raiseError(messageID, messageArgs, resourceBundle, nestedThrowable);
	}

	/**
	 * Utility method.
	 * Formats a message and throws it as an exception.
	 */
	public final static void raiseError(
		String messageID,
		String param0,
		String param1,
		String param2,
		Bundle resourceBundle,
		Throwable nestedThrowable)
		throws JefException {
		String[] messageArgs = { param0, param1, param2 };
		raiseError(messageID, messageArgs, resourceBundle, nestedThrowable);
	}

	/**
	 * Utility method.
	 * Formats a message and throws it as an exception.
	 */
	public final static void raiseError(
		String messageID,
		String param0,
		String param1,
		String param2,
		String param3,
		Bundle resourceBundle,
		Throwable nestedThrowable)
		throws JefException {
		String[] messageArgs = { param0, param1, param2, param3 };
		raiseError(messageID, messageArgs, resourceBundle, nestedThrowable);
	}

	/**
	 * Utility method.
	 * Formats a message and logs it in the plug-in log.
	 * @param messageID String the ID of the resource string.
	 * @param resourceBundle Bundle.
	 * @param nestedException Throwable the exception that caused
	 * the message, if any.
	 */
	public final static void raiseMessage(
		String messageID,
		String[] messageArgs,
		Bundle resourceBundle,
		Throwable nestedException) {

		String message = format(messageID, messageArgs, resourceBundle);

		// plug-in log
		JefPlugin.getDefault().getLog().log(
			new Status(
				IStatus.WARNING,
				"org.eclipse.core.runtime",
				IStatus.OK,
				message,
				nestedException));

	}

	/**
	 * Utility method.
	 * Formats a message without parameters and logs it.
	 */
	public final static void raiseMessage(String messageID, Bundle resourceBundle, Throwable nestedThrowable) {
		String[] messageArgs = {
		};
		raiseMessage(messageID, messageArgs, resourceBundle, nestedThrowable);
	}

	/**
	 * Utility method.
	 * Formats a message and logs it.
	 */
	public final static void raiseMessage(
		String messageID,
		String param0,
		Bundle resourceBundle,
		Throwable nestedThrowable) {
		String[] messageArgs = { param0 };
		raiseMessage(messageID, messageArgs, resourceBundle, nestedThrowable);
	}

	/**
	 * Utility method.
	 * Formats a message and logs it.
	 */
	public final static void raiseMessage(
		String messageID,
		String param0,
		String param1,
		Bundle resourceBundle,
		Throwable nestedThrowable) {
		String[] messageArgs = { param0, param1 };
		raiseMessage(messageID, messageArgs, resourceBundle, nestedThrowable);
	}

	/**
	 * Utility method.
	 * Formats a message and logs it.
	 */
	public final static void raiseMessage(
		String messageID,
		String param0,
		String param1,
		String param2,
		Bundle resourceBundle,
		Throwable nestedThrowable) {
		String[] messageArgs = { param0, param1, param2 };
		raiseMessage(messageID, messageArgs, resourceBundle, nestedThrowable);
	}

	/**
	 * Utility method.
	 * Formats a message and logs it.
	 */
	public final static void raiseMessage(
		String messageID,
		String param0,
		String param1,
		String param2,
		String param3,
		Bundle resourceBundle,
		Throwable nestedThrowable) {
		String[] messageArgs = { param0, param1, param2, param3 };
		raiseMessage(messageID, messageArgs, resourceBundle, nestedThrowable);
	}

	/**
	 * Visits an object.
	 * @param obj EObject the object to visit.
	 * @return Object the result of the visit, if any exists.
	 * @throws JefException 
	 */
	public final Object visit(EObject obj) throws JefException {

		// we have something to do?
		if ((getVisitorContext().getStatus() & VisitorContext.VISIT) == VisitorContext.VISIT
			&& (// the visit mode is enabled
			// AND
			(getVisitorContext().getStatus()
				& VisitorContext.CASCADED)
				== VisitorContext.CASCADED
				||
				// the context is cascade
				getVisitorContext().getVisitorsRegistry().isEmpty()
				||
				// no visitors have been registered yet
				_isEntryPoint
				||
				// invocation from visitAll() entry point
				!isManaged())) {

			// reset the entry point
			_isEntryPoint = false;
			// beforeVisit registers the object before doVisit runs, so a recursive visit of the
			// same object by the same visitor class returns null.
			if (beforeVisit(obj)) {

				// afterVisit is skipped if doVisit throws.
				Object result = doVisit(obj);
				afterVisit(obj);
				return result;
			}

		}
		return null;
	}

	/**
	 * Visitors invocation helper.
	 * Visit the list of passed document content elements
	 * using this visitor.
	 * Note that if the objects list is empty, does nothing.
	 * @param gUIList Enumeration the list of objects.
	 * @throws JefException 
	 */
	public final void visitAll(Enumeration gUIList) throws JefException {

		while (gUIList.hasMoreElements()) {
			// The flag is set before each top-level object so the first visit() call passes the
			// guard even when the context is not cascaded; visit() resets it, so nested calls are
			// gated normally.
			_isEntryPoint = true;
			EObject currentContents = (EObject) gUIList.nextElement();
			try {
				visit(currentContents);
			} catch (JefException visitExc) {
				// show the source of the processing for a
				// given object, in addition to the exception
				// message.
				raiseMessage("MsgMessage", visitExc.getMessage(), JEF_RESOURCE, null);
				// The full exception is attached to the log entry only when the BUILD bits are
				// set; the exception is then rethrown, ending the remaining visits.
				raiseMessage(
					"MsgVisitFailed",
					VisitorContext.getObjectId(currentContents),
					this.getClass().getName(),
					JEF_RESOURCE,
					(_context.getStatus() & VisitorContext.BUILD) == VisitorContext.BUILD ? visitExc : null);
				throw visitExc;
			}
		}
	}
}
