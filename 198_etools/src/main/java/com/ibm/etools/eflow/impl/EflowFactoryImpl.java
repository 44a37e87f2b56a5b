/*
 * Builds eflow model objects from EMF class descriptors and converts the model's data-type values
 * to and from strings. create maps a classifier ID to a new implementation object, while
 * createFromString and convertToString map a data-type ID to a per-type helper. Most helpers pass
 * straight through to EFactoryImpl's generic conversion and only narrow the result type. View
 * points and bendpoints use their own comma-separated integer text, parsed with StringTokenizer
 * and written back with StringBuffer. init prefers whatever factory the EMF package registry
 * already holds for the namespace URI.
 */
package com.ibm.etools.eflow.impl;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.EflowFactory;
import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.FCMRotationKind;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.MessageDirectionKind;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.PropertySet;
import com.ibm.etools.fcb.plugin.FCBBendpoint;
import com.ibm.etools.fcb.plugin.MFTEsqlTime;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.StringTokenizer;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class EflowFactoryImpl extends EFactoryImpl implements EflowFactory {

	/** The registered factory of the eflow namespace, or a new one. */
	public static EflowFactory init() {
		// The registry lookup is keyed by the package namespace URI, so a factory registered there
		// before this call is reused instead of a second one being built.
		Object f = org.eclipse.emf.ecore.EPackage.Registry.INSTANCE.getEFactory("http://www.ibm.com/wbi/2005/eflow"); //$NON-NLS-1$
		// The instanceof test is also false when the lookup returns null, so a missing
		// registration falls through to a new factory that is not put into the registry here.
		if (f instanceof EflowFactory)
			return (EflowFactory) f;
		return new EflowFactoryImpl();
	}

	/**
	 * Creates the default factory implementation.
	 */
	public EflowFactoryImpl() {
		super();
	}

	/**
	 * Maps classifier IDs to concrete instances. IDs not listed here (2, 12, 14 to 27 and anything
	 * above 28) fall through and throw, so adding a class to the model needs a case here as well.
	 */
	public EObject create(EClass eClass) {
		// Dispatch uses the numeric classifier ID and not the class name, so each case number has
		// to agree with the ID the EClass reports.
		switch (eClass.getClassifierID()) {
			case 0: return createFCMConnection();
			case 1: return createFCMComposite();
			case 3: return createFCMSource();
			case 4: return createFCMSink();
			case 5: return createFCMBlock();
			case 6: return createFCMPromotedAttributeLink();
			case 7: return createPropertyDescriptor();
			case 8: return createPropertyOrganizer();
			case 9: return createComposition();
			case 10: return createConnection();
			case 11: return createInTerminal();
			case 13: return createOutTerminal();
			case 28: return createPropertySet();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		// Data-type IDs 17 to 27 are handled here; any other ID, including the class IDs accepted
		// by create, ends in the default case and throws.
		switch (eDataType.getClassifierID()) {
			case 17: {
				// The enumerator lookup returns null when no enumerator matches the string.
				// Turning that into an exception stops an unknown literal from being stored as a
				// null value.
				FCMRotationKind result = FCMRotationKind.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-3$
				return result;
			}
			case 18: {
				MessageDirectionKind result = MessageDirectionKind.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-3$
				return result;
			}
			case 19:
				return createEsqlDateFromString(eDataType, initialValue);
			case 20:
				return createEsqlTimeFromString(eDataType, initialValue);
			case 21:
				return createEsqlTimestampFromString(eDataType, initialValue);
			case 22:
				return createEsqlModuleFromString(eDataType, initialValue);
			case 23:
				return createMappingRootFromString(eDataType, initialValue);
			case 24:
				return createEURIFromString(eDataType, initialValue);
			case 25:
				return createViewPointFromString(eDataType, initialValue);
			case 26:
				return createBendpointFromString(eDataType, initialValue);
			case 27:
				return createJavaClassFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-2$ //$NON-NLS-1$
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			// Enumerators are written with toString, and a null value comes back as null rather
			// than the text "null".
			case 17:
				return instanceValue == null ? null : instanceValue.toString();
			case 18:
				return instanceValue == null ? null : instanceValue.toString();
			case 19:
				return convertEsqlDateToString(eDataType, instanceValue);
			case 20:
				return convertEsqlTimeToString(eDataType, instanceValue);
			case 21:
				return convertEsqlTimestampToString(eDataType, instanceValue);
			case 22:
				return convertEsqlModuleToString(eDataType, instanceValue);
			case 23:
				return convertMappingRootToString(eDataType, instanceValue);
			case 24:
				return convertEURIToString(eDataType, instanceValue);
			case 25:
				return convertViewPointToString(eDataType, instanceValue);
			case 26:
				return convertBendpointToString(eDataType, instanceValue);
			case 27:
				return convertJavaClassToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-2$ //$NON-NLS-1$
		}
	}

	/**
	 * Each of these creators returns a new implementation object with no set-up beyond its
	 * constructor; create(EClass) reaches them through its switch.
	 */
	public FCMConnection createFCMConnection() {
		FCMConnectionImpl fcmConnection = new FCMConnectionImpl();
		return fcmConnection;
	}

	public FCMComposite createFCMComposite() {
		FCMCompositeImpl fcmComposite = new FCMCompositeImpl();
		return fcmComposite;
	}

	public FCMSource createFCMSource() {
		FCMSourceImpl fcmSource = new FCMSourceImpl();
		return fcmSource;
	}

	public FCMSink createFCMSink() {
		FCMSinkImpl fcmSink = new FCMSinkImpl();
		return fcmSink;
	}

	public FCMBlock createFCMBlock() {
		FCMBlockImpl fcmBlock = new FCMBlockImpl();
		return fcmBlock;
	}

	public FCMPromotedAttributeLink createFCMPromotedAttributeLink() {
		FCMPromotedAttributeLinkImpl fcmPromotedAttributeLink = new FCMPromotedAttributeLinkImpl();
		return fcmPromotedAttributeLink;
	}

	public PropertyDescriptor createPropertyDescriptor() {
		PropertyDescriptorImpl propertyDescriptor = new PropertyDescriptorImpl();
		return propertyDescriptor;
	}

	public PropertyOrganizer createPropertyOrganizer() {
		PropertyOrganizerImpl propertyOrganizer = new PropertyOrganizerImpl();
		return propertyOrganizer;
	}

	public PropertySet createPropertySet() {
		PropertySetImpl propertySet = new PropertySetImpl();
		return propertySet;
	}

	public Composition createComposition() {
		CompositionImpl composition = new CompositionImpl();
		return composition;
	}

	public Connection createConnection() {
		ConnectionImpl connection = new ConnectionImpl();
		return connection;
	}

	public InTerminal createInTerminal() {
		InTerminalImpl inTerminal = new InTerminalImpl();
		return inTerminal;
	}

	public OutTerminal createOutTerminal() {
		OutTerminalImpl outTerminal = new OutTerminalImpl();
		return outTerminal;
	}

	/**
	 * This helper and its date, time, timestamp, module, mapping-root, URI and Java-class peers
	 * leave the parsing and formatting to EFactoryImpl and only cast or forward the result.
	 */
	public Date createEsqlDateFromString(EDataType eDataType, String initialValue) {
		return (Date)super.createFromString(eDataType, initialValue);
	}

	public String convertEsqlDateToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public MFTEsqlTime createEsqlTimeFromString(EDataType eDataType, String initialValue) {
		return (MFTEsqlTime)super.createFromString(eDataType, initialValue);
	}

	public String convertEsqlTimeToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public Timestamp createEsqlTimestampFromString(EDataType eDataType, String initialValue) {
		return (Timestamp)super.createFromString(eDataType, initialValue);
	}

	public String convertEsqlTimestampToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public String createEsqlModuleFromString(EDataType eDataType, String initialValue) {
		return (String)super.createFromString(eDataType, initialValue);
	}

	public String convertEsqlModuleToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public String createMappingRootFromString(EDataType eDataType, String initialValue) {
		return (String)super.createFromString(eDataType, initialValue);
	}

	public String convertMappingRootToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public URI createEURIFromString(EDataType eDataType, String initialValue) {
		return (URI)super.createFromString(eDataType, initialValue);
	}

	public String convertEURIToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * Reads "x,y" into a Point. For example, "10,20" gives (10,20), while "10" gives null because
	 * the second token is missing. "1,2,3" gives (1,2), since tokens after the second are ignored.
	 */
	public Point createViewPointFromString(EDataType eDataType, String initialValue) {
		int x;
		int y;
		// StringTokenizer merges neighbouring commas, so "5,,6" is read as (5,6). A space next to
		// a number reaches Integer.parseInt unchanged and makes it fail.
		StringTokenizer tokenizer = new StringTokenizer(initialValue, ","); //$NON-NLS-1$

		try {
			// An empty string yields no tokens and returns null before any parsing is tried.
			if (! tokenizer.hasMoreTokens()) return null;
			x = Integer.parseInt(tokenizer.nextToken());
			if (! tokenizer.hasMoreTokens()) return null;
			y = Integer.parseInt(tokenizer.nextToken());
		} catch(NumberFormatException e) {
			// A token that is not an integer, such as "a" in "a,5", also gives null, so callers
			// cannot tell bad text apart from too few values.
			return null; // just silently fail and return null
		}

		Point point = new Point(x, y);

		return point;
	}

	public String convertViewPointToString(EDataType eDataType, Object instanceValue) {
		// A null value produces an empty string, which createViewPointFromString reads back as
		// null. A Point (-3,7) is written as "-3,7"; the buffer size of 8 is only the starting
		// capacity.
		StringBuffer buffer = new StringBuffer(8);
		if (instanceValue != null) {
			buffer.append(((Point)instanceValue).x);
			buffer.append(',');
			buffer.append(((Point)instanceValue).y);
		}
		return buffer.toString();
	}

	/**
	 * Two layouts are accepted, chosen by the token count. Four integers set relative start and
	 * end dimensions, so "10,20,30,40" gives start 10x20 and end 30x40. Two integers set an
	 * absolute location, so "5,6" gives location (5,6). Any other count, such as "1,2,3", returns
	 * null.
	 */
	public FCBBendpoint createBendpointFromString(EDataType eDataType, String initialValue) {
		int x;
		int y;
		StringTokenizer tokenizer = new StringTokenizer(initialValue, ","); //$NON-NLS-1$

		// The bendpoint is created before the token count is known and is dropped on every path
		// that returns null.
		FCBBendpoint bendpoint = new FCBBendpoint();
		
		try {
			// countTokens does not consume tokens, so the two-token test further down still sees
			// the full count, and all four nextToken calls find a value.
			if ((tokenizer.countTokens()) == 4) {
				int startWidth = Integer.parseInt(tokenizer.nextToken());
				int startHeight = Integer.parseInt(tokenizer.nextToken());
				int endWidth = Integer.parseInt(tokenizer.nextToken());
				int endHeight = Integer.parseInt(tokenizer.nextToken());
				Dimension start = new Dimension(startWidth, startHeight);
				Dimension end = new Dimension(endWidth, endHeight);
				bendpoint.setRelativeDimensions(start, end);
				return bendpoint;
			}
			else if ((tokenizer.countTokens()) == 2) {
				x = Integer.parseInt(tokenizer.nextToken());
				y = Integer.parseInt(tokenizer.nextToken());
				bendpoint.setLocation(new Point(x,y));
				return bendpoint;
			}
			
		} catch(NumberFormatException e) {
			// A failure on any token discards the whole bendpoint instead of returning one that is
			// only partly filled.
			return null; // just silently fail and return null
		}

		return null;
	}

	/**
	 * Writes the same two layouts the parser reads. A relative bendpoint becomes four values,
	 * first the width and height of the first dimension, then those of the second. Any other
	 * bendpoint becomes its location as "x,y". A null value becomes an empty string.
	 */
	public String convertBendpointToString(EDataType eDataType, Object instanceValue) {
		
		StringBuffer buffer = new StringBuffer(16);
		if (instanceValue != null) {
			FCBBendpoint bendpoint = (FCBBendpoint)instanceValue;
			if (bendpoint.isRelative()) {
				buffer.append(bendpoint.getFirstRelativeDimension().width);
				buffer.append(',');
				buffer.append(bendpoint.getFirstRelativeDimension().height);
				buffer.append(',');
				buffer.append(bendpoint.getSecondRelativeDimension().width);
				buffer.append(',');
				buffer.append(bendpoint.getSecondRelativeDimension().height);
			}
			else {
				buffer.append(bendpoint.getLocation().x);
				buffer.append(',');
				buffer.append(bendpoint.getLocation().y);
			}
		}
		return buffer.toString();
	}

	/**
	 * The Java class is kept as a String built by the generic conversion, not as a loaded Class
	 * object.
	 */
	public String createJavaClassFromString(EDataType eDataType, String initialValue) {
		return (String)super.createFromString(eDataType, initialValue);
	}

	public String convertJavaClassToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * Returns the package this factory instance is attached to through EFactoryImpl, cast to the
	 * eflow type. The static getPackage below reads the EflowPackage singleton instead and needs
	 * no factory instance.
	 */
	public EflowPackage getEflowPackage() {
		return (EflowPackage)getEPackage();
	}

	public static EflowPackage getPackage() {
		return EflowPackage.eINSTANCE;
	}

} //EflowFactoryImpl
