/*
 * Describes the bean class returned by getBeanClass to JavaBeans introspection: which properties,
 * methods and events builder tools see, and how each is flagged. Introspector calls
 * getBeanDescriptor, getPropertyDescriptors, getMethodDescriptors, getEventSetDescriptors,
 * getAdditionalBeanInfo and getIcon. The three array getters build their results by calling one
 * helper per feature, in the order listed. Each helper first looks up its reflection Method by
 * exact signature. If that throws, it matches by name and parameter count through findMethod, and
 * then falls back to a simpler descriptor constructor, so a lookup problem degrades one descriptor
 * instead of failing introspection. No instance state is kept; every descriptor is rebuilt on each
 * call.
 */
package com.ibm.etools.iseries.ui;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * Extends SimpleBeanInfo, so any BeanInfo method not overridden here keeps that class's default of
 * null or -1, and Introspector then falls back to its own reflection for that part.
 */
public class JFormattedTextFieldCellEditorBeanInfo 
		extends SimpleBeanInfo
{
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";

	/**
	 * Describes the bean's actionPerformed(ActionEvent). The steps here are repeated by every
	 * MethodDescriptor helper below: resolve the Method, wrap it with parameter descriptors, and
	 * return null only if both descriptor constructors fail.
	 */
	public MethodDescriptor actionPerformed_javaawteventActionEventMethodDescriptor() {
		// Starts as null so that any failure which escapes the inner fallbacks makes the helper
		// return null instead of throwing.
		MethodDescriptor methodDescriptor = null;
		try {
			Method method = null;
			try {
				Class paramTypes [] = {java.awt.event.ActionEvent.class };
				// Exact lookup by name and parameter types; it throws NoSuchMethodException when
				// no public method matches, which sends control to the fallback.
				method = getBeanClass().getMethod("actionPerformed", paramTypes);
			}
			catch (Throwable exc) {
				handleException(exc);
				// The fallback checks only the name and the argument count, so with overloads it
				// can pick any one-argument actionPerformed; it yields null when none exists.
				method = findMethod(getBeanClass(), "actionPerformed", 1);
			}
			try {
				// One ParameterDescriptor per parameter: the name is a positional placeholder, and
				// the display name, here e, is what a builder tool shows.
				ParameterDescriptor pds [] = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("e");
				methodDescriptor = new MethodDescriptor(method, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				// The second fallback drops the parameter metadata but still describes the method
				// itself.
				methodDescriptor = new MethodDescriptor(method);
			}
		}
		catch (Throwable exc) {
			// Reached when no Method was found, because both MethodDescriptor constructors need
			// one; the helper then returns null.
			handleException(exc);
		}
		return methodDescriptor;
	}

	/**
	 * Same resolution as actionPerformed, for the registration method that takes a
	 * CellEditorListener; its parameter is shown as l.
	 */
	public MethodDescriptor addCellEditorListener_javaxswingeventCellEditorListenerMethodDescriptor() {
		MethodDescriptor methodDescriptor = null;
		try {
			Method method = null;
			try {
				Class paramTypes [] = {javax.swing.event.CellEditorListener.class };
				method = getBeanClass().getMethod("addCellEditorListener", paramTypes);
			}
			catch (Throwable exc) {
				handleException(exc);
				method = findMethod(getBeanClass(), "addCellEditorListener", 1);
			}
			try {
				ParameterDescriptor pds [] = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("l");
				methodDescriptor = new MethodDescriptor(method, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				methodDescriptor = new MethodDescriptor(method);
			}
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return methodDescriptor;
	}

	/**
	 * For no-argument methods the exact lookup uses an empty type array, the descriptor gets an
	 * empty parameter array, and the count passed to findMethod is 0.
	 */
	public MethodDescriptor cancelCellEditingMethodDescriptor() {
		MethodDescriptor methodDescriptor = null;
		try {
			Method method = null;
			try {
				Class paramTypes [] = {};
				method = getBeanClass().getMethod("cancelCellEditing", paramTypes);
			}
			catch (Throwable exc) {
				handleException(exc);
				method = findMethod(getBeanClass(), "cancelCellEditing", 0);
			}
			try {
				ParameterDescriptor pds [] = {};
				methodDescriptor = new MethodDescriptor(method, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				methodDescriptor = new MethodDescriptor(method);
			}
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return methodDescriptor;
	}

	/**
	 * Builds the caret property from a getter and a setter found separately. Each has its own
	 * exact-then-by-count lookup, so a missing setter leaves only that half null and the property
	 * becomes read-only.
	 */
	public PropertyDescriptor caretPropertyDescriptor() {
		PropertyDescriptor propertyDescriptor = null;
		try {
			try {
				Method getMethod = null;
				try {
					Class paramTypes [] = {};
					getMethod = getBeanClass().getMethod("getCaret", paramTypes);
				}
				catch (Throwable exc) {
					handleException(exc);
					getMethod = findMethod(getBeanClass(), "getCaret", 0);
				}
				Method setMethod = null;
				try {
					Class paramTypes [] = {javax.swing.text.Caret.class };
					setMethod = getBeanClass().getMethod("setCaret", paramTypes);
				}
				catch (Throwable exc) {
					handleException(exc);
					setMethod = findMethod(getBeanClass(), "setCaret", 1);
				}
				// This constructor checks that the getter and setter agree on the property type.
				// If it throws, the catch falls back to the constructor that finds the accessors
				// on the bean class by the isCaret/getCaret and setCaret naming convention.
				propertyDescriptor = new PropertyDescriptor("caret", getMethod, setMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				propertyDescriptor = new PropertyDescriptor("caret", getBeanClass());
			}
			// The flags apply to whichever descriptor was built. Bound tells tools the property
			// fires change events, and expert plus hidden keep it out of ordinary property lists
			// in builder tools.
			propertyDescriptor.setBound(true);
			propertyDescriptor.setExpert(true);
			propertyDescriptor.setHidden(true);
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return propertyDescriptor;
	}

	/**
	 * Resolves editingCanceled on the CellEditorListener interface itself, not on the bean class,
	 * because it is a listener method used to build the event set rather than a bean method.
	 */
	public MethodDescriptor cellEditoreditingCanceled_javaxswingeventChangeEventMethodEventDescriptor() {
		MethodDescriptor methodDescriptor = null;
		try {
			Method method = null;
			try {
				Class paramTypes [] = {javax.swing.event.ChangeEvent.class };
				method = javax.swing.event.CellEditorListener.class.getMethod("editingCanceled", paramTypes);
			}
			catch (Throwable exc) {
				handleException(exc);
				method = findMethod(javax.swing.event.CellEditorListener.class, "editingCanceled", 1);
			}
			try {
				ParameterDescriptor pds [] = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("e");
				methodDescriptor = new MethodDescriptor(method, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				methodDescriptor = new MethodDescriptor(method);
			}
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return methodDescriptor;
	}

	/**
	 * Counterpart for editingStopped, resolved the same way on CellEditorListener.
	 */
	public MethodDescriptor cellEditoreditingStopped_javaxswingeventChangeEventMethodEventDescriptor() {
		MethodDescriptor methodDescriptor = null;
		try {
			Method method = null;
			try {
				Class paramTypes [] = {javax.swing.event.ChangeEvent.class };
				method = javax.swing.event.CellEditorListener.class.getMethod("editingStopped", paramTypes);
			}
			catch (Throwable exc) {
				handleException(exc);
				method = findMethod(javax.swing.event.CellEditorListener.class, "editingStopped", 1);
			}
			try {
				ParameterDescriptor pds [] = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("e");
				methodDescriptor = new MethodDescriptor(method, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				methodDescriptor = new MethodDescriptor(method);
			}
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return methodDescriptor;
	}

	/**
	 * Describes the cellEditor event set: the listener type, its two listener methods, and the
	 * bean's methods to add and remove such a listener.
	 */
	public EventSetDescriptor cellEditorEventSetDescriptor() {
		EventSetDescriptor eventSetDescriptor = null;
		try {
			try {
				// The order of this array sets the order in which the listener methods are
				// reported for the event set.
				final MethodDescriptor[] methodDescriptor = {
					cellEditoreditingCanceled_javaxswingeventChangeEventMethodEventDescriptor(),
					cellEditoreditingStopped_javaxswingeventChangeEventMethodEventDescriptor()
				};
				// Despite the names, getMethod holds the add-listener method and setMethod the
				// remove-listener method.
				Method getMethod = null;
				try {
					Class paramTypes [] = {javax.swing.event.CellEditorListener.class };
					getMethod = getBeanClass().getMethod("addCellEditorListener", paramTypes);
				}
				catch (Throwable exc) {
					handleException(exc);
					getMethod = findMethod(getBeanClass(), "addCellEditorListener", 1);
				}
				Method setMethod = null;
				try {
					Class paramTypes [] = {javax.swing.event.CellEditorListener.class };
					setMethod = getBeanClass().getMethod("removeCellEditorListener", paramTypes);
				}
				catch (Throwable exc) {
					handleException(exc);
					setMethod = findMethod(getBeanClass(), "removeCellEditorListener", 1);
				}
				eventSetDescriptor = new EventSetDescriptor("cellEditor", javax.swing.event.CellEditorListener.class, methodDescriptor, getMethod, setMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				// The fallback gives the listener methods and the add and remove methods as plain
				// names and lets EventSetDescriptor look them up on the bean class and the
				// listener type itself.
				String[] methodDescriptor = {
					"editingCanceled",
					"editingStopped"
				};
				String getMethodName = "addCellEditorListener";
				String setMethodName = "removeCellEditorListener";
				eventSetDescriptor = new EventSetDescriptor(getBeanClass(), "cellEditor", javax.swing.event.CellEditorListener.class, methodDescriptor, getMethodName, setMethodName);
			}
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return eventSetDescriptor;
	}

	/**
	 * Read-only property: setMethod stays null, which the three-argument PropertyDescriptor
	 * constructor accepts as meaning no write method.
	 */
	public PropertyDescriptor cellEditorValuePropertyDescriptor() {
		PropertyDescriptor propertyDescriptor = null;
		try {
			try {
				Method getMethod = null;
				try {
					Class paramTypes [] = {};
					getMethod = getBeanClass().getMethod("getCellEditorValue", paramTypes);
				}
				catch (Throwable exc) {
					handleException(exc);
					getMethod = findMethod(getBeanClass(), "getCellEditorValue", 0);
				}
				Method setMethod = null;
				propertyDescriptor = new PropertyDescriptor("cellEditorValue", getMethod, setMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				propertyDescriptor = new PropertyDescriptor("cellEditorValue", getBeanClass());
			}
			// Only bound is set here, so unlike caret this property stays visible in builder
			// tools.
			propertyDescriptor.setBound(true);
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return propertyDescriptor;
	}

	/**
	 * Read-write int property. The setter lookup uses int.class, the primitive type, which must
	 * match the declared parameter exactly for the exact lookup to succeed.
	 */
	public PropertyDescriptor clickCountToStartPropertyDescriptor() {
		PropertyDescriptor propertyDescriptor = null;
		try {
			try {
				Method getMethod = null;
				try {
					Class paramTypes [] = {};
					getMethod = getBeanClass().getMethod("getClickCountToStart", paramTypes);
				}
				catch (Throwable exc) {
					handleException(exc);
					getMethod = findMethod(getBeanClass(), "getClickCountToStart", 0);
				}
				Method setMethod = null;
				try {
					Class paramTypes [] = {int.class };
					setMethod = getBeanClass().getMethod("setClickCountToStart", paramTypes);
				}
				catch (Throwable exc) {
					handleException(exc);
					setMethod = findMethod(getBeanClass(), "setClickCountToStart", 1);
				}
				propertyDescriptor = new PropertyDescriptor("clickCountToStart", getMethod, setMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				propertyDescriptor = new PropertyDescriptor("clickCountToStart", getBeanClass());
			}
			propertyDescriptor.setBound(true);
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return propertyDescriptor;
	}

	/**
	 * Besides bound, expert and hidden, this property is marked constrained, which tells tools
	 * that a change may be vetoed by listeners.
	 */
	public PropertyDescriptor editmaskAttributesPropertyDescriptor() {
		PropertyDescriptor propertyDescriptor = null;
		try {
			try {
				Method getMethod = null;
				try {
					Class paramTypes [] = {};
					getMethod = getBeanClass().getMethod("getEditmaskAttributes", paramTypes);
				}
				catch (Throwable exc) {
					handleException(exc);
					getMethod = findMethod(getBeanClass(), "getEditmaskAttributes", 0);
				}
				Method setMethod = null;
				try {
					Class paramTypes [] = {com.ibm.etools.iseries.ui.Attributes.class };
					setMethod = getBeanClass().getMethod("setEditmaskAttributes", paramTypes);
				}
				catch (Throwable exc) {
					handleException(exc);
					setMethod = findMethod(getBeanClass(), "setEditmaskAttributes", 1);
				}
				propertyDescriptor = new PropertyDescriptor("editmaskAttributes", getMethod, setMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				propertyDescriptor = new PropertyDescriptor("editmaskAttributes", getBeanClass());
			}
			propertyDescriptor.setBound(true);
			propertyDescriptor.setConstrained(true);
			propertyDescriptor.setExpert(true);
			propertyDescriptor.setHidden(true);
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return propertyDescriptor;
	}

	/**
	 * The setter takes an EditmaskViewInterface; the descriptor gets the same bound, expert and
	 * hidden flags as caret.
	 */
	public PropertyDescriptor editmaskViewUIPropertyDescriptor() {
		PropertyDescriptor propertyDescriptor = null;
		try {
			try {
				Method getMethod = null;
				try {
					Class paramTypes [] = {};
					getMethod = getBeanClass().getMethod("getEditmaskViewUI", paramTypes);
				}
				catch (Throwable exc) {
					handleException(exc);
					getMethod = findMethod(getBeanClass(), "getEditmaskViewUI", 0);
				}
				Method setMethod = null;
				try {
					Class paramTypes [] = {com.ibm.etools.iseries.ui.EditmaskViewInterface.class };
					setMethod = getBeanClass().getMethod("setEditmaskViewUI", paramTypes);
				}
				catch (Throwable exc) {
					handleException(exc);
					setMethod = findMethod(getBeanClass(), "setEditmaskViewUI", 1);
				}
				propertyDescriptor = new PropertyDescriptor("editmaskViewUI", getMethod, setMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				propertyDescriptor = new PropertyDescriptor("editmaskViewUI", getBeanClass());
			}
			propertyDescriptor.setBound(true);
			propertyDescriptor.setExpert(true);
			propertyDescriptor.setHidden(true);
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return propertyDescriptor;
	}

	/**
	 * The fieldModel property follows the same getter-then-setter resolution; what sets it apart
	 * is the extra named attribute added after the flags.
	 */
	public PropertyDescriptor fieldModelPropertyDescriptor() {
		PropertyDescriptor propertyDescriptor = null;
		try {
			try {
				Method getMethod = null;
				try {
					Class paramTypes [] = {};
					getMethod = getBeanClass().getMethod("getFieldModel", paramTypes);
				}
				catch (Throwable exc) {
					handleException(exc);
					getMethod = findMethod(getBeanClass(), "getFieldModel", 0);
				}
				Method setMethod = null;
				try {
					Class paramTypes [] = {com.ibm.etools.iseries.ui.FieldModel.class };
					setMethod = getBeanClass().getMethod("setFieldModel", paramTypes);
				}
				catch (Throwable exc) {
					handleException(exc);
					setMethod = findMethod(getBeanClass(), "setFieldModel", 1);
				}
				propertyDescriptor = new PropertyDescriptor("fieldModel", getMethod, setMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				propertyDescriptor = new PropertyDescriptor("fieldModel", getBeanClass());
			}
			propertyDescriptor.setBound(true);
			propertyDescriptor.setExpert(true);
			propertyDescriptor.setHidden(true);
			// Attaches the named attribute preferred with the value true; the descriptor keeps it
			// for any tool that reads it back with getValue under that key.
			propertyDescriptor.setValue("preferred", new Boolean(true));
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return propertyDescriptor;
	}
	/**
	 * Linear scan over cls.getMethods(), which lists public methods including inherited ones,
	 * returning the first whose parameter count and name both match. Example:
	 * findMethod(getBeanClass(), "setCaret", 1) returns the first public one-argument setCaret in
	 * the order getMethods reports, and the platform leaves that order unspecified. Returns null
	 * when nothing matches or when the scan throws.
	 */
	public static Method findMethod(Class cls, String methodName, int argCount) {
		try {
			Method methodList [] = cls.getMethods();
			for (int i = 0; i < methodList.length; i++) {
				Method method = methodList[i];
				// Both conditions must hold, so for argCount 1 a zero-argument method of the same
				// name is never returned.
				if (method.getParameterTypes().length == argCount && method.getName().equals(methodName))
					return method;
			}
		}
		catch (Throwable exc) {
		}
		return null;
	}

	/**
	 * Supplies the superclass's BeanInfo as extra information, so Introspector can merge inherited
	 * features with the ones listed here.
	 */
	public BeanInfo[] getAdditionalBeanInfo() {
		BeanInfo superBI = null;
		Class superClass;
		try {
			// Goes through getBeanDescriptor rather than getBeanClass; if that descriptor is null,
			// the resulting exception makes this method return null, meaning no additional info.
			superClass = getBeanDescriptor().getBeanClass().getSuperclass();
		}
		catch (Throwable exc) {
			return null;
		}
		try {
			// An IntrospectionException leaves superBI null, and the method then returns null
			// rather than an empty array.
			superBI = Introspector.getBeanInfo(superClass);
		}
		catch (IntrospectionException ex) {
		}
		if (superBI != null) {
			// One-element array holding only the direct superclass, since Introspector.getBeanInfo
			// on that class already covers its own ancestors.
			BeanInfo[] additional = {
				superBI
			};
			return additional;
		}
		return null;
	}

	// Introspection failures are deliberately ignored.
	private void handleException(Throwable exc) {
	}
	/**
	 * Static, so the descriptor helpers and the findMethod calls share one bean class without
	 * needing an instance.
	 */
	public static Class getBeanClass() {
		return com.ibm.etools.iseries.ui.JFormattedTextFieldCellEditor.class;
	}
	/**
	 * The class name as a string; in this class it is used only as the bean's short description in
	 * getBeanDescriptor.
	 */
	public static String getBeanClassName() {
		return "com.ibm.etools.iseries.ui.JFormattedTextFieldCellEditor";
	}

	/**
	 * Built fresh on each call. The display name is the simple class name and the short
	 * description the fully qualified one. Any failure is swallowed and null is returned.
	 */
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor beanDescriptor = null;
		try {
			beanDescriptor =  new BeanDescriptor( com.ibm.etools.iseries.ui.JFormattedTextFieldCellEditor.class );
			beanDescriptor.setDisplayName( "JFormattedTextFieldCellEditor" );
			beanDescriptor.setShortDescription( getBeanClassName() );
		}
		catch (Throwable exc) {
		}
		return beanDescriptor;
	}

	/**
	 * Method counterpart of the read-only cellEditorValue property. The method and property
	 * descriptors are built independently, so a tool sees both.
	 */
	public MethodDescriptor getCellEditorValueMethodDescriptor() {
		MethodDescriptor methodDescriptor = null;
		try {
			Method method = null;
			try {
				Class paramTypes [] = {};
				method = getBeanClass().getMethod("getCellEditorValue", paramTypes);
			}
			catch (Throwable exc) {
				handleException(exc);
				method = findMethod(getBeanClass(), "getCellEditorValue", 0);
			}
			try {
				ParameterDescriptor pds [] = {};
				methodDescriptor = new MethodDescriptor(method, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				methodDescriptor = new MethodDescriptor(method);
			}
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return methodDescriptor;
	}

	/**
	 * Method counterpart of the clickCountToStart getter, resolved with a zero-argument lookup
	 * like cancelCellEditing.
	 */
	public MethodDescriptor getClickCountToStartMethodDescriptor() {
		MethodDescriptor methodDescriptor = null;
		try {
			Method method = null;
			try {
				Class paramTypes [] = {};
				method = getBeanClass().getMethod("getClickCountToStart", paramTypes);
			}
			catch (Throwable exc) {
				handleException(exc);
				method = findMethod(getBeanClass(), "getClickCountToStart", 0);
			}
			try {
				ParameterDescriptor pds [] = {};
				methodDescriptor = new MethodDescriptor(method, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				methodDescriptor = new MethodDescriptor(method);
			}
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return methodDescriptor;
	}

	/**
	 * Reports one event set. Because cellEditorEventSetDescriptor catches its own failures, a
	 * failure there yields a one-element array holding null rather than reaching this catch.
	 */
	public EventSetDescriptor[] getEventSetDescriptors() {
		try {
			EventSetDescriptor[] eventSetDescriptor = {
				cellEditorEventSetDescriptor()
			};
			return eventSetDescriptor;
		}
		catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Color and mono requests of the same size share one GIF, and any iconKind other than the four
	 * BeanInfo constants leaves image null. loadImage resolves the absolute resource path on the
	 * class path and yields null if the image cannot be loaded.
	 */
	public java.awt.Image getIcon(int iconKind) {
		java.awt.Image image = null;
		if (iconKind == BeanInfo.ICON_COLOR_16x16)
			image = loadImage("/com/ibm/etools/iseries/ui/JFormattedTextFieldCellEditor16.gif");
		if (iconKind == BeanInfo.ICON_MONO_16x16)
			image = loadImage("/com/ibm/etools/iseries/ui/JFormattedTextFieldCellEditor16.gif");
		if (iconKind == BeanInfo.ICON_COLOR_32x32)
			image = loadImage("/com/ibm/etools/iseries/ui/JFormattedTextFieldCellEditor32.gif");
		if (iconKind == BeanInfo.ICON_MONO_32x32)
			image = loadImage("/com/ibm/etools/iseries/ui/JFormattedTextFieldCellEditor32.gif");
			return image;
	}

	/**
	 * Method counterpart of the read-only listenerList property, looked up with no parameters.
	 */
	public MethodDescriptor getListenerListMethodDescriptor() {
		MethodDescriptor methodDescriptor = null;
		try {
			Method method = null;
			try {
				Class paramTypes [] = {};
				method = getBeanClass().getMethod("getListenerList", paramTypes);
			}
			catch (Throwable exc) {
				handleException(exc);
				method = findMethod(getBeanClass(), "getListenerList", 0);
			}
			try {
				ParameterDescriptor pds [] = {};
				methodDescriptor = new MethodDescriptor(method, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				methodDescriptor = new MethodDescriptor(method);
			}
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return methodDescriptor;
	}

	/**
	 * Fourteen method descriptors, each from its own helper in this order. Since every helper
	 * catches Throwable itself, a helper that fails adds a null entry rather than aborting the
	 * array.
	 */
	public MethodDescriptor[] getMethodDescriptors() {
		try {
			MethodDescriptor[] methodDescriptor = {
				actionPerformed_javaawteventActionEventMethodDescriptor(),
				addCellEditorListener_javaxswingeventCellEditorListenerMethodDescriptor(),
				cancelCellEditingMethodDescriptor(),
				getCellEditorValueMethodDescriptor(),
				getClickCountToStartMethodDescriptor(),
				getListenerListMethodDescriptor(),
				getNoFocusBorderMethodDescriptor(),
				getTableCellEditorComponent_javaxswingJTable_javalangObject_boolean_int_intMethodDescriptor(),
				isCellEditable_javautilEventObjectMethodDescriptor(),
				removeCellEditorListener_javaxswingeventCellEditorListenerMethodDescriptor(),
				setClickCountToStart_intMethodDescriptor(),
				setNoFocusBorder_javaxswingborderBorderMethodDescriptor(),
				shouldSelectCell_javautilEventObjectMethodDescriptor(),
				stopCellEditingMethodDescriptor()
			};
			return methodDescriptor;
		}
		catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Method counterpart of the noFocusBorder getter, resolved with a zero-argument lookup.
	 */
	public MethodDescriptor getNoFocusBorderMethodDescriptor() {
		MethodDescriptor methodDescriptor = null;
		try {
			Method method = null;
			try {
				Class paramTypes [] = {};
				method = getBeanClass().getMethod("getNoFocusBorder", paramTypes);
			}
			catch (Throwable exc) {
				handleException(exc);
				method = findMethod(getBeanClass(), "getNoFocusBorder", 0);
			}
			try {
				ParameterDescriptor pds [] = {};
				methodDescriptor = new MethodDescriptor(method, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				methodDescriptor = new MethodDescriptor(method);
			}
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return methodDescriptor;
	}

	/**
	 * Eight property descriptors in alphabetical order; as with the methods, a helper that fails
	 * shows up as a null element.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor[] propertyDescriptor = {
				caretPropertyDescriptor(),
				cellEditorValuePropertyDescriptor(),
				clickCountToStartPropertyDescriptor(),
				editmaskAttributesPropertyDescriptor(),
				editmaskViewUIPropertyDescriptor(),
				fieldModelPropertyDescriptor(),
				listenerListPropertyDescriptor(),
				noFocusBorderPropertyDescriptor()
			};
			return propertyDescriptor;
		}
		catch (Throwable exc) {
			handleException(exc);
			return null;
		}
	}

	/**
	 * Five-parameter lookup: the types JTable, Object, boolean, int and int must match exactly,
	 * while the fallback only checks that there are five parameters.
	 */
	public MethodDescriptor getTableCellEditorComponent_javaxswingJTable_javalangObject_boolean_int_intMethodDescriptor() {
		MethodDescriptor methodDescriptor = null;
		try {
			Method method = null;
			try {
				Class paramTypes [] = {javax.swing.JTable.class, java.lang.Object.class, boolean.class, int.class, int.class };
				method = getBeanClass().getMethod("getTableCellEditorComponent", paramTypes);
			}
			catch (Throwable exc) {
				handleException(exc);
				method = findMethod(getBeanClass(), "getTableCellEditorComponent", 5);
			}
			try {
				// Descriptors are filled by position: arg1 to arg5 map to table, value,
				// isSelected, row and column, matching the order of paramTypes above.
				ParameterDescriptor pds [] = new ParameterDescriptor[5];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("table");
				pds[1] = new ParameterDescriptor();
				pds[1].setName("arg2");
				pds[1].setDisplayName("value");
				pds[2] = new ParameterDescriptor();
				pds[2].setName("arg3");
				pds[2].setDisplayName("isSelected");
				pds[3] = new ParameterDescriptor();
				pds[3].setName("arg4");
				pds[3].setDisplayName("row");
				pds[4] = new ParameterDescriptor();
				pds[4].setName("arg5");
				pds[4].setDisplayName("column");
				methodDescriptor = new MethodDescriptor(method, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				methodDescriptor = new MethodDescriptor(method);
			}
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return methodDescriptor;
	}

	/**
	 * Single EventObject parameter, shown to tools as anEvent.
	 */
	public MethodDescriptor isCellEditable_javautilEventObjectMethodDescriptor() {
		MethodDescriptor methodDescriptor = null;
		try {
			Method method = null;
			try {
				Class paramTypes [] = {java.util.EventObject.class };
				method = getBeanClass().getMethod("isCellEditable", paramTypes);
			}
			catch (Throwable exc) {
				handleException(exc);
				method = findMethod(getBeanClass(), "isCellEditable", 1);
			}
			try {
				ParameterDescriptor pds [] = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("anEvent");
				methodDescriptor = new MethodDescriptor(method, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				methodDescriptor = new MethodDescriptor(method);
			}
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return methodDescriptor;
	}

	/**
	 * Read-only like cellEditorValue, with setMethod left null and only bound set.
	 */
	public PropertyDescriptor listenerListPropertyDescriptor() {
		PropertyDescriptor propertyDescriptor = null;
		try {
			try {
				Method getMethod = null;
				try {
					Class paramTypes [] = {};
					getMethod = getBeanClass().getMethod("getListenerList", paramTypes);
				}
				catch (Throwable exc) {
					handleException(exc);
					getMethod = findMethod(getBeanClass(), "getListenerList", 0);
				}
				Method setMethod = null;
				propertyDescriptor = new PropertyDescriptor("listenerList", getMethod, setMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				propertyDescriptor = new PropertyDescriptor("listenerList", getBeanClass());
			}
			propertyDescriptor.setBound(true);
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return propertyDescriptor;
	}

	/**
	 * Read-write property typed Border; only bound is set, so it stays visible in builder tools.
	 */
	public PropertyDescriptor noFocusBorderPropertyDescriptor() {
		PropertyDescriptor propertyDescriptor = null;
		try {
			try {
				Method getMethod = null;
				try {
					Class paramTypes [] = {};
					getMethod = getBeanClass().getMethod("getNoFocusBorder", paramTypes);
				}
				catch (Throwable exc) {
					handleException(exc);
					getMethod = findMethod(getBeanClass(), "getNoFocusBorder", 0);
				}
				Method setMethod = null;
				try {
					Class paramTypes [] = {javax.swing.border.Border.class };
					setMethod = getBeanClass().getMethod("setNoFocusBorder", paramTypes);
				}
				catch (Throwable exc) {
					handleException(exc);
					setMethod = findMethod(getBeanClass(), "setNoFocusBorder", 1);
				}
				propertyDescriptor = new PropertyDescriptor("noFocusBorder", getMethod, setMethod);
			}
			catch (Throwable exc) {
				handleException(exc);
				propertyDescriptor = new PropertyDescriptor("noFocusBorder", getBeanClass());
			}
			propertyDescriptor.setBound(true);
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return propertyDescriptor;
	}

	/**
	 * Method form of the remove operation that cellEditorEventSetDescriptor also resolves; the two
	 * lookups run separately and do not share their result.
	 */
	public MethodDescriptor removeCellEditorListener_javaxswingeventCellEditorListenerMethodDescriptor() {
		MethodDescriptor methodDescriptor = null;
		try {
			Method method = null;
			try {
				Class paramTypes [] = {javax.swing.event.CellEditorListener.class };
				method = getBeanClass().getMethod("removeCellEditorListener", paramTypes);
			}
			catch (Throwable exc) {
				handleException(exc);
				method = findMethod(getBeanClass(), "removeCellEditorListener", 1);
			}
			try {
				ParameterDescriptor pds [] = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("l");
				methodDescriptor = new MethodDescriptor(method, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				methodDescriptor = new MethodDescriptor(method);
			}
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return methodDescriptor;
	}

	/**
	 * Parameter shown as count; the lookup uses int.class, as in the clickCountToStart property
	 * helper.
	 */
	public MethodDescriptor setClickCountToStart_intMethodDescriptor() {
		MethodDescriptor methodDescriptor = null;
		try {
			Method method = null;
			try {
				Class paramTypes [] = {int.class };
				method = getBeanClass().getMethod("setClickCountToStart", paramTypes);
			}
			catch (Throwable exc) {
				handleException(exc);
				method = findMethod(getBeanClass(), "setClickCountToStart", 1);
			}
			try {
				ParameterDescriptor pds [] = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("count");
				methodDescriptor = new MethodDescriptor(method, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				methodDescriptor = new MethodDescriptor(method);
			}
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return methodDescriptor;
	}

	/**
	 * Single Border parameter, shown to tools as aBorder; the setter is also resolved separately
	 * by noFocusBorderPropertyDescriptor.
	 */
	public MethodDescriptor setNoFocusBorder_javaxswingborderBorderMethodDescriptor() {
		MethodDescriptor methodDescriptor = null;
		try {
			Method method = null;
			try {
				Class paramTypes [] = {javax.swing.border.Border.class };
				method = getBeanClass().getMethod("setNoFocusBorder", paramTypes);
			}
			catch (Throwable exc) {
				handleException(exc);
				method = findMethod(getBeanClass(), "setNoFocusBorder", 1);
			}
			try {
				ParameterDescriptor pds [] = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("aBorder");
				methodDescriptor = new MethodDescriptor(method, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				methodDescriptor = new MethodDescriptor(method);
			}
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return methodDescriptor;
	}

	/**
	 * Same EventObject signature and anEvent display name as isCellEditable.
	 */
	public MethodDescriptor shouldSelectCell_javautilEventObjectMethodDescriptor() {
		MethodDescriptor methodDescriptor = null;
		try {
			Method method = null;
			try {
				Class paramTypes [] = {java.util.EventObject.class };
				method = getBeanClass().getMethod("shouldSelectCell", paramTypes);
			}
			catch (Throwable exc) {
				handleException(exc);
				method = findMethod(getBeanClass(), "shouldSelectCell", 1);
			}
			try {
				ParameterDescriptor pds [] = new ParameterDescriptor[1];
				pds[0] = new ParameterDescriptor();
				pds[0].setName("arg1");
				pds[0].setDisplayName("anEvent");
				methodDescriptor = new MethodDescriptor(method, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				methodDescriptor = new MethodDescriptor(method);
			}
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return methodDescriptor;
	}

	/**
	 * Zero-argument like cancelCellEditing; it is the last entry in getMethodDescriptors.
	 */
	public MethodDescriptor stopCellEditingMethodDescriptor() {
		MethodDescriptor methodDescriptor = null;
		try {
			Method method = null;
			try {
				Class paramTypes [] = {};
				method = getBeanClass().getMethod("stopCellEditing", paramTypes);
			}
			catch (Throwable exc) {
				handleException(exc);
				method = findMethod(getBeanClass(), "stopCellEditing", 0);
			}
			try {
				ParameterDescriptor pds [] = {};
				methodDescriptor = new MethodDescriptor(method, pds);
			}
			catch (Throwable exc) {
				handleException(exc);
				methodDescriptor = new MethodDescriptor(method);
			}
		}
		catch (Throwable exc) {
			handleException(exc);
		}
		return methodDescriptor;
	}
}
