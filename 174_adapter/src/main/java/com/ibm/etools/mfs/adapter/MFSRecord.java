package com.ibm.etools.mfs.adapter;

import com.ibm.etools.emf.mfs.MFSAttributes;
import com.ibm.etools.emf.mfs.MFSColor;
import com.ibm.etools.emf.mfs.MFSConditionOperator;
import com.ibm.etools.emf.mfs.MFSCursor;
import com.ibm.etools.emf.mfs.MFSDetectability;
import com.ibm.etools.emf.mfs.MFSDevice;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSDevicePage;
import com.ibm.etools.emf.mfs.MFSDivision;
import com.ibm.etools.emf.mfs.MFSExtendedAttributes;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSHighlighting;
import com.ibm.etools.emf.mfs.MFSIntensity;
import com.ibm.etools.emf.mfs.MFSJustification;
import com.ibm.etools.emf.mfs.MFSLogicalPage;
import com.ibm.etools.emf.mfs.MFSLogicalPageCondition;
import com.ibm.etools.emf.mfs.MFSMessage;
import com.ibm.etools.emf.mfs.MFSMessageField;
import com.ibm.etools.emf.mfs.MFSOutlining;
import com.ibm.etools.emf.mfs.MFSPackage;
import com.ibm.etools.emf.mfs.MFSPhysicalPage;
import com.ibm.etools.emf.mfs.MFSPosition;
import com.ibm.etools.emf.mfs.MFSSegment;
import com.ibm.etools.emf.mfs.MFSStatement;
import com.ibm.etools.emf.mfs.MFSValidation;
import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.BitSet;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Stack;

import javax.resource.cci.Record;
import javax.resource.cci.Streamable;

import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryRegistryImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * Implementation of a Common Client Interface (CCI) Record. 
 * This Record can be used to read/write MFS input/output messages.
 */

public class MFSRecord implements Record, Streamable {

	// attributes copyright
	private static final String copyright = 
		"Licensed Material - Property of Example Corp 5655-K52(C) Copyright Example Corp.   2001, 2003   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp. ";
	private MFSMessage message;
	private int logicalPageIndex;
	private int physicalPageIndex;
	private String name;
	private String description;
	
	private ByteArrayOutputStream cache;			// bytes read from input stream
	
/**
 * Creates a new MFSRecord object.
 *
 * @param message MFSMessage to be used.
 */		

	public MFSRecord(MFSMessage message) {
		this(message, 0, 0);
	}
	
	/**
	 * Creates a new MFSRecord.
	 * 
	 * @param message MFSMessage to be used.
	 * @param logicalPageIndex The index of the logical page. Logical pages are numbered sequentially and starting from 0.
	 */	
	public MFSRecord(MFSMessage message, int logicalPageIndex) {
		this(message, logicalPageIndex, 0);
	}
	
	/**
	 * Creates a new MFSRecord.
	 * 
	 * @param message MFSMessage to be used.
	 * @param logicalPageIndex The index of the logical page. Logical pages are numbered sequentially and starting from 0.
	 * @param physicalPageIndex The index of the physical page inside a logical page. Physical pages are numbered sequentially and starting from 0.
	 */	
	public MFSRecord(MFSMessage message, int logicalPageIndex, int physicalPageIndex) {
		this.message = message;
		this.logicalPageIndex = logicalPageIndex;
		this.physicalPageIndex = physicalPageIndex;
		this.name = ((com.ibm.etools.emf.mfs.MFSStatement)message).getLabel();
		this.description = ((AbstractEnumerator)message.getType()).getName();
		this.cache = null;
	}
	
/**
 * Clones the record.
 * 
 * @return The cloned record
 * 
 * @throws CloneNotSupportedException
 *             Cloning not supported
 */

	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	/**
	 * Returns the name of the record.
	 * 
	 * @return The name of the record
	 */
	public String getRecordName() {
		return name;
	}
	
/**
 * Sets the name of the record.
 *
 * @param name Name of the record
 */	

	public void setRecordName(String name) {
		this.name = name;
	}
	
/**
 * Returns the short description of the record.
 *
 * @return The short description of the record
 */	

	public String getRecordShortDescription() {
		return description;
	}
	
/**
 * Sets the short description of the record.
 *
 * @param description Description of the record
 */	

	public void setRecordShortDescription(String description) {
		this.description = description;
	}
	
	public MFSMessage getMFSMessage() {
		if (this.cache != null) { // bytes have been read but not yet parsed into the message
			try {
	            // rebuild the message from the cached bytes
				populateOutputMessage();
			} catch (IOException e) {
				Object[] inserts = { e.toString()};
				throw new RuntimeException(MFSResourceBundle.getMFSBundle().getString("INTERNAL_ERROR", inserts));
			}
		}
		return this.message;
	}
	
	public void setMFSMessage(MFSMessage message) {
		this.message = message;
	}
	
	protected void decodeAttributeBytes(MFSMessageField mfsMessageField, byte[] attributeBytes) {
		// attributes are decoded into the first device field of this message field
		MFSDeviceField deviceField = null;
		if (mfsMessageField.getDeviceFields() != null
			&& mfsMessageField.getDeviceFields().size() > 0) {
			deviceField = (MFSDeviceField) mfsMessageField.getDeviceFields().get(0);
		}
		if (deviceField == null) return;	// no device field to decode into
		if (attributeBytes.length < 2) return;	// invalid data size
		
		// load the factory
		MFSPackage mfs = (MFSPackage) EPackage.Registry.INSTANCE.getEPackage("MFS.xmi");
		MFSFactory factory = mfs.getMFSFactory();
		
		// decode attribute and extended attributes
		BitSet bits = new BitSet(attributeBytes.length * 8);
		int i;
		// Bits are numbered from the most significant bit of the first byte, so bit 0 is 0x80 of
		// byte 0 and bit 8 is 0x80 of byte 1.
		for (i = 0; i < attributeBytes.length * 8; i++) {
			if(((attributeBytes[i / 8] << (i % 8)) & 0x80) == 0x80)
				bits.set(i);
		}
		// decode attributes
		if (mfsMessageField.isSetAttributes() && mfsMessageField.isAttributes()) {
			// Bits 2 to 7 must be clear and bit 8 set, or the basic attributes are ignored and
			// extended attributes are still decoded.
			if (bits.get(2) || bits.get(3) || bits.get(4) || bits.get(5) || bits.get(6) || bits.get(7)) return;	// invalid data
			if (bits.get(8) == false) return;	// invalid data
			
			MFSAttributes attribute = null;
			if (deviceField.isSetAttributes() == false) {
				attribute = factory.createMFSAttributes();
				deviceField.setAttributes(attribute);
			} else {
				attribute = deviceField.getAttributes();
			}
			if (bits.get(0) && bits.get(1)) {	// bits 0 and 1 mark this device field as the cursor position
				MFSCursor cursor = factory.createMFSCursor();
				MFSPosition position = factory.createMFSPosition();
				position.setColumn(deviceField.getPosition().getColumn());
				position.setRow(deviceField.getPosition().getRow());
				cursor.setPosition(position);
				((MFSPhysicalPage)deviceField.eContainer()).setCursor(cursor);
			}
			boolean replaceAttributes = bits.get(9);	// bit 9: clear the attributes whose bits are not set
			boolean isPROT = bits.get(10);
			if (isPROT) {
				attribute.setProtected(true);	// bit 10: PROT
			} else if (replaceAttributes) {
				attribute.setProtected(false);
			}
			boolean isNUM = bits.get(11);
			if (isNUM) {
				attribute.setNumeric(true);	// bit 11: NUM
			} else if (replaceAttributes) {
				attribute.setNumeric(false);
			}
			boolean isHIGH = bits.get(12);	// bit 12: HILIGHT-Defer
			boolean isNODD = bits.get(13);	// bit 13: NODD
			boolean isDetectable = bits.get(14);	// bit 14: Ndet
			// Highlight wins over nondisplay, which wins over detectable, so at most one intensity
			// is set even when several bits are on.
			if (isHIGH) {	// only set at most one of the three
				attribute.setIntensity(MFSIntensity.HIGH_LITERAL);
				attribute.setDetectable(MFSDetectability.DEFERRED_LITERAL);	// bit 12: HILIGHT-Defer
			} else if (isNODD) {
				attribute.setIntensity(MFSIntensity.NONDISPLAYABLE_LITERAL);
				attribute.setDetectable(MFSDetectability.NONDETECTABLE_LITERAL);	// bit 14: Ndet
			} else if (isDetectable) {
				attribute.setIntensity(MFSIntensity.NORMAL_LITERAL);
				attribute.setDetectable(MFSDetectability.DEFERRED_LITERAL);	// bit 12: HILIGHT-Defer
			}
			boolean isMODIFIED = bits.get(15);	// bit 15: MOD
			if (isMODIFIED) {
				attribute.setModified(true);
			} else if (replaceAttributes) {
				attribute.setModified(false);
			}
		}
		// decode extended attributes
		if (mfsMessageField.isSetExtendedAttributesNumber()) {
			if (mfsMessageField.getExtendedAttributesNumber() > 0) {	// some extended attribute exist
				int start = 0;
				// With basic attributes present the extended pairs start at byte 2; for example
				// the second pair then uses bytes 4 and 5.
				if (mfsMessageField.isSetAttributes() && mfsMessageField.isAttributes()) start = 2;	// skip through the first basic attribute bytes
				
				MFSExtendedAttributes extendedAttribute = null;
				if (deviceField.isSetExtendedAttributes() == false) {
					extendedAttribute = factory.createMFSExtendedAttributes();
					deviceField.setExtendedAttributes(extendedAttribute);
				} else {
					extendedAttribute = deviceField.getExtendedAttributes();
				}
				
				int count = 0;	// number of extended attributes to decode
				// Counts outside 1 to 6 are decoded as one pair, matching the two bytes the length
				// calculation reserves for them.
				if (mfsMessageField.getExtendedAttributesNumber() >= 1 && mfsMessageField.getExtendedAttributesNumber() <= 6) {
					count = mfsMessageField.getExtendedAttributesNumber();
				} else {
					count = 1;
				}
				for (i = 0; i < count; i++) {	// for each extended attribute
					// The indexes are not bounds checked; a short attributeBytes array from a
					// truncated read throws here.
					byte type = attributeBytes[start + i * 2];
					byte value = attributeBytes[start + i * 2 + 1];
					// This is the bit number of the value byte of pair i; for start 2 and i 1 it
					// is 16 + 16 + 8 = 40, the first bit of byte 5.
					int baseBitShift = start * 8 + i * 2 * 8 + 8;
					if (type == (byte)0x01) {	// Validation
						if (value == (byte)0x00) {
							extendedAttribute.setValidation(MFSValidation.DEFAULT_VALIDATION_LITERAL);
						} else if (bits.get(baseBitShift + 5) && bits.get(baseBitShift + 6)) {
							extendedAttribute.setValidation(MFSValidation.BOTH_LITERAL);
						} else if (bits.get(baseBitShift + 5)) {
							extendedAttribute.setValidation(MFSValidation.MANDATORY_FILL_LITERAL);
						} else if (bits.get(baseBitShift + 6)) {
							extendedAttribute.setValidation(MFSValidation.MANDATORY_FIELD_LITERAL);
						} // else invalid data
					} else if (type == (byte)0x02) {	// Validation (cont)
						if (value == (byte)0x00) {
							extendedAttribute.setValidation(MFSValidation.DEFAULT_VALIDATION_LITERAL);
						} else if (bits.get(baseBitShift + 5) && bits.get(baseBitShift + 6)) {
							extendedAttribute.setValidation(MFSValidation.BOTH_LITERAL);
						} else if (bits.get(baseBitShift + 5)) {
							// Validation value 2 is taken as the field type and 1 as the fill
							// type, so a second pair adding the other one yields both.
							if (extendedAttribute.isSetValidation() && ((AbstractEnumerator)extendedAttribute.getValidation()).getValue() == 2) {
								extendedAttribute.setValidation(MFSValidation.BOTH_LITERAL);
							} else {
								extendedAttribute.setValidation(MFSValidation.MANDATORY_FILL_LITERAL);
							}
						} else if (bits.get(baseBitShift + 6)) {
							if (extendedAttribute.isSetValidation() && ((AbstractEnumerator)extendedAttribute.getValidation()).getValue() == 1) {
								extendedAttribute.setValidation(MFSValidation.BOTH_LITERAL);
							} else {
								extendedAttribute.setValidation(MFSValidation.MANDATORY_FIELD_LITERAL);
							}
						} // else invalid data
					} else if (type == (byte)0x03) {	// Outlining
						if (value == (byte)0x00) {	// clear outlining
							extendedAttribute.unsetOutlining();
						} else {
							MFSOutlining outlining = factory.createMFSOutlining();
							extendedAttribute.setOutlining(outlining);
							if (bits.get(baseBitShift + 4)) outlining.setLeft(true);
							if (bits.get(baseBitShift + 5)) outlining.setOver(true);
							if (bits.get(baseBitShift + 6)) outlining.setRight(true);
							if (bits.get(baseBitShift + 7)) outlining.setUnder(true);
						}
					} else if (type == (byte)0x04) {	// Outlining (cont)
						if (value == (byte)0x00) {	// clear outlining
							extendedAttribute.unsetOutlining();
						} else {
							MFSOutlining outlining = null;
							if (extendedAttribute.isSetOutlining()) {
								outlining = extendedAttribute.getOutlining();
							} else { 
								outlining = factory.createMFSOutlining();
								extendedAttribute.setOutlining(outlining);
							}
							if (bits.get(baseBitShift + 4)) outlining.setLeft(true);
							if (bits.get(baseBitShift + 5)) outlining.setOver(true);
							if (bits.get(baseBitShift + 6)) outlining.setRight(true);
							if (bits.get(baseBitShift + 7)) outlining.setUnder(true);
						}
					} else if (type == (byte)0xC1) {	// Highlighting
						if (value == (byte)0x00) {
							extendedAttribute.setHighlighting(MFSHighlighting.DEFAULT_LITERAL);
						} else if (value == (byte)0xF1) {
							extendedAttribute.setHighlighting(MFSHighlighting.BLINK_LITERAL);
						} else if (value == (byte)0xF2) {
							extendedAttribute.setHighlighting(MFSHighlighting.REVERSE_LITERAL);
						} else if (value == (byte)0xF4) {
							extendedAttribute.setHighlighting(MFSHighlighting.UNDERLINE_LITERAL);
						} // else invalid data
					} else if (type == (byte)0xC2) {	// Color
						if (value == (byte)0x00) {
							extendedAttribute.setColor(MFSColor.DEFAULT_LITERAL);
						} else if (value == (byte)0xF1) {
							extendedAttribute.setColor(MFSColor.BLUE_LITERAL);
						} else if (value == (byte)0xF2) {
							extendedAttribute.setColor(MFSColor.RED_LITERAL);
						} else if (value == (byte)0xF3) {
							extendedAttribute.setColor(MFSColor.PINK_LITERAL);
						} else if (value == (byte)0xF4) {
							extendedAttribute.setColor(MFSColor.GREEN_LITERAL);
						} else if (value == (byte)0xF5) {
							extendedAttribute.setColor(MFSColor.TURQUOISE_LITERAL);
						} else if (value == (byte)0xF6) {
							extendedAttribute.setColor(MFSColor.YELLOW_LITERAL);
						} else if (value == (byte)0xF7) {
							extendedAttribute.setColor(MFSColor.NEUTRAL_LITERAL);
						} // else invalid data
					}
				}
			}
		}
	}

	protected String decodeSystemLiteral(int systemLiteralValue) {
		Date date = new Date();
		String temp;
		switch (systemLiteralValue) {
			case 0 :
				DecimalFormat f = new DecimalFormat("0000");
				f.setMinimumIntegerDigits(4);
				f.setMaximumIntegerDigits(4);
				// System literal 0 is the logical page count, zero padded or cut to four digits,
				// for example 7 becomes 0007.
				int count = this.message.getLogicalPages().size();
				temp = f.format(count);
				break;
			case 1 :
				temp = "              ";	// this value is length of 14
				break;
			case 2 :
				temp = "        ";	// this value is length of 8
				break;
			case 3 :
				temp = "00001";	// this value is length of 5
				break;
			case 4 :
				SimpleDateFormat formatter4 = new SimpleDateFormat("HH:mm:ss");
				temp = formatter4.format(date);
				break;
			case 5 :
			case 6 :
				SimpleDateFormat formatter5 = new SimpleDateFormat("yy.DDD");
				temp = formatter5.format(date);
				break;
			case 7 :
			case 8 :
				SimpleDateFormat formatter6 = new SimpleDateFormat("MM/dd/yy");
				temp = formatter6.format(date);
				break;
			case 9 :
			case 10 :
				SimpleDateFormat formatter7 = new SimpleDateFormat("dd/MM/yy");
				temp = formatter7.format(date);
				break;
			case 11 :
			case 12 :
				SimpleDateFormat formatter8 = new SimpleDateFormat("yy/MM/dd");
				temp = formatter8.format(date);
				break;
			case 13 :
			case 14 :
			case 15 :
				SimpleDateFormat formatter9 = new SimpleDateFormat("yyyy.DDD");
				temp = formatter9.format(date);
				break;
			case 16 :
			case 17 :
			case 18 :
				SimpleDateFormat formatter10 = new SimpleDateFormat("MM/dd/yyyy");
				temp = formatter10.format(date);
				break;
			case 19 :
			case 20 :
			case 21 :
				SimpleDateFormat formatter11 = new SimpleDateFormat("dd/MM/yyyy");
				temp = formatter11.format(date);
				break;
			case 22 :
			case 23 :
			case 24 :
				SimpleDateFormat formatter12 = new SimpleDateFormat("yyyy/MM/dd");
				temp = formatter12.format(date);
				break;
			
			// Unknown system literal values give an empty string, so the field is then filled to
			// the device field length.
			default :
				temp =	"";
				break;	
		}
		
		return temp;
	}
	/**
	 * Reads MFS data from the specified input stream into the record.
	 * 
	 * @param istream Input stream to read the data from
	 * 
	 * @throws IOException
	 *             Exception while reading from the specified input stream
	 */
	public void read(InputStream istream) throws IOException {
		this.cache = new ByteArrayOutputStream();
		
		byte[] buffer = new byte[100];
		int chunk;
		// Stops on end of stream or a zero-length read; bytes are only cached, and parsing waits
		// for getMFSMessage.
		while ((chunk = istream.read(buffer)) > 0) {
			this.cache.write(buffer, 0, chunk);
		}
	}
	
	private void populateOutputMessage() throws IOException {
		// The instance is created and discarded; factory lookup below goes through the global
		// registry.
		new ResourceFactoryRegistryImpl();
		Resource.Factory modelResourceFactory = Resource.Factory.Registry.INSTANCE.getFactory(URI.createFileURI("MFS.xmi"));
		MFSPackage mfsPackage = (MFSPackage)EPackage.Registry.INSTANCE.getEPackage("MFS.xmi");
		TypeDescriptorPackage typeDescriptorPackage = (TypeDescriptorPackage) EPackage.Registry.INSTANCE.getEPackage("TypeDescriptor.xmi");

		// copy the base instance in a temporary resource
		Resource messageInstance = null;
		try {
			if(((EObject)message).eResource() == null) {
				throw new IOException("Output Message XMI is invalid");
			}
			// The whole resource of the message is copied so the template pages survive while the
			// original message is emptied below and refilled with parsed pages.
			Collection messageInstances = EcoreUtil.copyAll(((EObject)message).eResource().getContents());
			messageInstance = new XMIResourceImpl(URI.createFileURI("instance_" + ((MFSStatement)this.message).getLabel()));
			messageInstance.getContents().addAll(messageInstances);
		} catch (IOException e) {
			Object[] inserts = { e.toString()};
			throw new RuntimeException(MFSResourceBundle.getMFSBundle().getString("INTERNAL_ERROR", inserts));
		}
		((EObject)this.message).eResource().setURI(URI.createFileURI("original_" + ((MFSStatement)this.message).getLabel()));
		MFSMessage tempMessage = (MFSMessage)EcoreUtil.getObjectByType(messageInstance.getContents(), mfsPackage.getMFSMessage());
		
		int option = 1;
		if (this.message.isSetOption()) option = this.message.getOption();
		// Option 3 is rejected here and in write, so only options 1 and 2 are processed.
		if (option == 3) throw new RuntimeException(MFSResourceBundle.getMFSBundle().getString("UNSUPPORTED_OPTION"));
		// remove all the children objects
		for (Iterator i = this.message.getLogicalPages().iterator(); i.hasNext();) {
			i.next();
			i.remove();
		}
		// Divisions of type value 0 are dropped entirely; other divisions are kept but lose their
		// device pages, which parsed pages refill.
		for (Iterator i = ((MFSDevice)this.message.getFormat().getDevices().get(0)).getDivisions().iterator(); i.hasNext();) {
			MFSDivision division = (MFSDivision)i.next();
			if (((AbstractEnumerator)division.getType()).getValue() == 0) {
				i.remove();
			} else {
				for (Iterator i2 = division.getDevicePages().iterator(); i2.hasNext();) {
					i2.next();
					i2.remove();
				}
			}
		}
		// remove all the InstanceTDBase, TypeDescriptor, AbstractMFSTable 
		Collection instanceTDBases = EcoreUtil.getObjectsByType(messageInstance.getContents(), typeDescriptorPackage.getInstanceTDBase());
		Collection typeDescriptors = EcoreUtil.getObjectsByType(messageInstance.getContents(), typeDescriptorPackage.getBaseTDType());
		Collection tables = EcoreUtil.getObjectsByType(messageInstance.getContents(), mfsPackage.getMFSTable());
		if (instanceTDBases != null) messageInstance.getContents().removeAll(instanceTDBases);
		if (typeDescriptors != null) messageInstance.getContents().removeAll(typeDescriptors);
		if (tables != null) messageInstance.getContents().removeAll(tables); 
		// remove device information
		MFSDevice device = (MFSDevice)this.message.getFormat().getDevices().get(0); 
		if (device.isSetCard()) device.unsetCard();
		if (device.isSetPen()) device.unsetPen();
		for (Iterator i = device.getSystemMessage().iterator(); i.hasNext();) {
			i.next();
			i.remove();
		}
		
		// parse cache according to message spec and set values and save in logical page
		ByteArrayInputStream istream = new ByteArrayInputStream(this.cache.toByteArray());
		// Each pass consumes one logical page worth of bytes, so the cache may hold several pages;
		// each parsed page is appended to the message in arrival order.
		while (istream.available() > 0) {	// each logical page
			ListIterator iterator = tempMessage.getLogicalPages().listIterator();
			MFSLogicalPage tempLogicalPage = null;
			// Pages are tried in their list order; the last page is always taken as the fallback,
			// and a page without a condition that is not last ends the search at once.
			while(iterator.hasNext()) {	// search for the right logical page. assume evaluation is in sequential builtin order
				tempLogicalPage = (MFSLogicalPage)iterator.next();
				if(iterator.hasNext()) {
					if(tempLogicalPage.isSetCondition() == false) break;
				} else {
					break;
				}
				MFSLogicalPageCondition condition = tempLogicalPage.getCondition();
				String compareValue = condition.getValue();
				int conditionOffset = 0;
				if (condition.isSetOffset()) {
					conditionOffset = condition.getOffset();
				}
				String compareByteStr = "";
				if (condition.isSetMessageField()) {	// for condition of MessageField type
					// A message field condition offset is taken as 1-based, so it is made 0-based
					// here; a message-level offset is used as it stands.
					if (condition.isSetOffset()) conditionOffset--;
					// Message field offsets count from 4 because the segment prefix of length and
					// reserved bytes comes first; for example a field after two fields of length 3
					// and 5 starts at 4 + 3 + 5 = 12.
					int relativeOffset = 4;	// the start position of an MFSSegment within MFSLogicalPage
					// decide the exact position
					MFSSegment segment = (MFSSegment)tempLogicalPage.getSegments().get(0);	// only the first MFSSegment is searched
					for (Iterator i = segment.getMessageFields().iterator(); i.hasNext();) {
						MFSMessageField tempMessageField = (MFSMessageField) i.next();
						if(tempMessageField == condition.getMessageField()) {
							break;
						} else if(tempMessageField.isSetLiteral() || tempMessageField.isSetSystemLiteral()) {
							// literal or systemLiteral message fields take no room in the data
						} else if (tempMessageField.isSetLength()) {
							relativeOffset = relativeOffset + tempMessageField.getLength();
						} else {
							relativeOffset = relativeOffset + 1; // default length 1
						}
					}
					// read the bytes to compare at the computed position
					compareByteStr = new String(this.cache.toByteArray(), this.cache.toByteArray().length - istream.available() + conditionOffset + relativeOffset, compareValue.length(), "Cp037");
				} else {			// for condition of Message type
					compareByteStr = new String(this.cache.toByteArray(), this.cache.toByteArray().length - istream.available() + conditionOffset, compareValue.length(), "Cp037");
				}
				boolean compareResult = false;
				if(condition.getOperator() == MFSConditionOperator.EQUAL_LITERAL) {
					// Comparison is by String.compareTo, so ordering operators compare Unicode
					// characters after decoding, not raw EBCDIC byte values.
					compareResult = compareByteStr.compareTo(compareValue) == 0;
				} else if (condition.getOperator() == MFSConditionOperator.NOT_EQUAL_LITERAL) {
					compareResult = compareByteStr.compareTo(compareValue) != 0;
				} else if (condition.getOperator() == MFSConditionOperator.GREATER_THAN_LITERAL) {
					compareResult = compareByteStr.compareTo(compareValue) > 0;
				} else if (condition.getOperator() == MFSConditionOperator.GREATER_THAN_OR_EQUAL_LITERAL) {
					compareResult = compareByteStr.compareTo(compareValue) >= 0;
				} else if (condition.getOperator() == MFSConditionOperator.LESS_THAN_LITERAL) {
					compareResult = compareByteStr.compareTo(compareValue) < 0;
				} else if (condition.getOperator() == MFSConditionOperator.LESS_THAN_OR_EQUAL_LITERAL) {
					compareResult = compareByteStr.compareTo(compareValue) <= 0;
				}
				// An operator not listed leaves compareResult false, so that page is never chosen
				// by its condition.
				if (compareResult == true) break;
			}
			// create a new temporary resource instance for each instance of logical page
			BasicEList newObjects = new BasicEList();
			newObjects.add(tempLogicalPage);
			newObjects.add(((MFSDevicePage)tempLogicalPage.getDevicePages().get(0)));
			for (Iterator j = tempLogicalPage.getSegments().iterator(); j.hasNext();) {	// each MFSSegment
				MFSSegment copySegment = (MFSSegment)j.next();
				for (Iterator k = copySegment.getMessageFields().iterator(); k.hasNext();) {	// each MFSMessageField
					MFSMessageField copyMessageField = (MFSMessageField)k.next();
					if (((TDLangElement)copyMessageField).isSetInstanceTDBase()) {
						SimpleInstanceTD copyTD = (SimpleInstanceTD)((TDLangElement)copyMessageField).getInstanceTDBase();
						BaseTDType copyType = copyTD.getSharedType();
						newObjects.add(copyTD);
						newObjects.add(copyType);
					}
				}
			}
			MFSDevicePage foundDevicePage = (MFSDevicePage)tempLogicalPage.getDevicePages().get(0);
			for(Iterator j = foundDevicePage.getPhysicalPages().iterator(); j.hasNext();) {
				MFSPhysicalPage foundPhysicalPage = (MFSPhysicalPage) j.next();
				for (Iterator k = foundPhysicalPage.getDeviceFields().iterator(); k.hasNext();) {
					MFSDeviceField foundDeviceField = (MFSDeviceField) k.next();
					if (foundDeviceField.isSetOperatorControlTable()) {
						newObjects.add(foundDeviceField.getOperatorControlTable());
					}
				}
			}
			// The temporary resource URI uses the XMI ID of the chosen page so each page copy gets
			// a separate resource.
			Resource subInstance = modelResourceFactory.createResource(URI.createURI("temp_" + ((XMIResource)((EObject)tempLogicalPage).eResource()).getID(tempLogicalPage)));
			subInstance.getContents().addAll(newObjects);

			tempLogicalPage = (MFSLogicalPage)EcoreUtil.getObjectByType(subInstance.getContents(), mfsPackage.getMFSLogicalPage());
			MFSDevicePage copyDevicePage = (MFSDevicePage)EcoreUtil.getObjectByType(subInstance.getContents(), mfsPackage.getMFSDevicePage());
			// move across resources
			this.message.getLogicalPages().add(tempLogicalPage);
			((MFSDivision)((MFSDevice)this.message.getFormat().getDevices().get(0)).getDivisions().get(0)).getDevicePages().add(copyDevicePage);
			Collection simpleInstanceTDs = EcoreUtil.getObjectsByType(subInstance.getContents(), typeDescriptorPackage.getSimpleInstanceTD());
			Collection typeDescriptors2 = EcoreUtil.getObjectsByType(subInstance.getContents(), typeDescriptorPackage.getBaseTDType());
			if (simpleInstanceTDs != null) ((EObject)this.message).eResource().getContents().addAll(simpleInstanceTDs);
			if (typeDescriptors2 != null) ((EObject)this.message).eResource().getContents().addAll(typeDescriptors2);
			MFSDevice filledDevice = (MFSDevice)foundDevicePage.eContainer().eContainer();
			if (filledDevice.isSetCard()
				&& (MFSDevicePage)filledDevice.getCard().eContainer().eContainer() == foundDevicePage) {
				// Card, pen, system message and function key fields are found in the copy by the
				// same physical page and field indexes as in the template, which relies on the
				// copy keeping their order.
				int z = foundDevicePage.getPhysicalPages().indexOf(filledDevice.getCard().eContainer());	// find the index of MFSPhysicalPage that holds the card
				int y = ((MFSPhysicalPage)foundDevicePage.getPhysicalPages().get(z)).getDeviceFields().indexOf(filledDevice.getCard());	// find the index of card in its MFSPhysicalPage
				((MFSDevice)copyDevicePage.eContainer().eContainer()).setCard((MFSDeviceField)((MFSPhysicalPage)copyDevicePage.getPhysicalPages().get(z)).getDeviceFields().get(y));						
			}
			if (filledDevice.isSetPen()
				&& (MFSDevicePage)filledDevice.getPen().eContainer().eContainer() == foundDevicePage) {
				int z = foundDevicePage.getPhysicalPages().indexOf(filledDevice.getPen().eContainer());	// find the index of MFSPhysicalPage that holds the pen
				int y = ((MFSPhysicalPage)foundDevicePage.getPhysicalPages().get(z)).getDeviceFields().indexOf(filledDevice.getPen());	// find the index of pen in its MFSPhysicalPage
				((MFSDevice)copyDevicePage.eContainer().eContainer()).setPen((MFSDeviceField)((MFSPhysicalPage)copyDevicePage.getPhysicalPages().get(z)).getDeviceFields().get(y));						
			}
			for (Iterator j = filledDevice.getSystemMessage().iterator(); j.hasNext();) {
				MFSDeviceField foundDeviceField = (MFSDeviceField) j.next();
				
				int z = foundDevicePage.getPhysicalPages().indexOf(foundDeviceField.eContainer());	// find the index of MFSPhysicalPage that holds the foundDeviceField
				// A system message field on another device page gives -1 here and is skipped.
				if(z != -1) {
					int y = ((MFSPhysicalPage)foundDevicePage.getPhysicalPages().get(z)).getDeviceFields().indexOf(foundDeviceField);	// find the index of foundDeviceField in its MFSPhysicalPage
					((MFSDevice)copyDevicePage.eContainer().eContainer()).getSystemMessage().add(((MFSPhysicalPage)copyDevicePage.getPhysicalPages().get(z)).getDeviceFields().get(y));
				}
			}
			if (filledDevice.isSetFunctionKeyList()
				&& (MFSDevicePage)filledDevice.getFunctionKeyList().getDeviceField().eContainer().eContainer() == foundDevicePage) {
				int z = foundDevicePage.getPhysicalPages().indexOf(filledDevice.getFunctionKeyList().getDeviceField().eContainer());	// find the index of MFSPhysicalPage that holds the function key list field
				int y = ((MFSPhysicalPage)foundDevicePage.getPhysicalPages().get(z)).getDeviceFields().indexOf(filledDevice.getFunctionKeyList().getDeviceField());	// find the index of the function key list field in its MFSPhysicalPage
				((MFSDevice)copyDevicePage.eContainer().eContainer()).getFunctionKeyList().setDeviceField((MFSDeviceField)((MFSPhysicalPage)copyDevicePage.getPhysicalPages().get(z)).getDeviceFields().get(y));						
			}
			((XMIResource)((EObject)tempLogicalPage).eResource()).setID(tempLogicalPage, "MFSLogicalPage_"+this.message.getLogicalPages().size()+"_"+iterator.nextIndex());
			((XMIResource)((EObject)copyDevicePage).eResource()).setID(copyDevicePage, "MFSDevicePage_"+this.message.getLogicalPages().size()+"_"+iterator.nextIndex());
			
			try {
				read(tempLogicalPage, option, istream);
			} catch (IOException e) {
				Object[] inserts = { e.toString()};
				throw new RuntimeException(MFSResourceBundle.getMFSBundle().getString("INTERNAL_ERROR", inserts));
			}
		}
		// Clearing the cache makes getMFSMessage parse only once; a new read() is needed to parse
		// again.
		this.cache = null;
	}
	
	private void read(MFSLogicalPage tempLogicalPage, int option, InputStream istream) throws IOException {
		Iterator j = tempLogicalPage.getSegments().iterator();
		// The first segment is always read, even with too little data left; with no segments at
		// all next() throws.
		MFSSegment tempSegment = (MFSSegment)j.next();
		read(tempSegment, option, istream);
		while (j.hasNext()) {
			// for the remaining MFSSegments
			if(istream.available() <= 4) return;		// no enough data left on input stream
			// The mark must cover the four bytes peeked below; reset then rewinds so the segment
			// reader sees the prefix from its first byte.
			istream.mark(5);
			istream.read();istream.read();istream.read();		// peek at the fourth byte of the next segment prefix
			int byteread = (byte)istream.read();
			istream.reset();
			// A set 0x40 bit in the fourth prefix byte makes the remaining segments of this page
			// be skipped, and the outer loop treats the next bytes as the start of a new logical
			// page.
			if(((byte)(byteread & 0x40)) == 0x40) return;	// stop when the 0x40 bit is set in the next segment prefix
			tempSegment = (MFSSegment)j.next();
			read(tempSegment, option, istream);
		}
	}

	private void read(MFSSegment tempSegment, int option, InputStream istream) throws IOException {
		short SEG = (short)((istream.read() << 8) + (istream.read() << 0));	// segmentLength
		short RESVD = (short)((istream.read() << 8) + (istream.read() << 0));
		// The four-byte prefix holds a big-endian segment length that counts the prefix itself,
		// then two reserved bytes; a length of 4 or less means no data follows, so nothing is read
		// and every field of this segment keeps its value.
		if(SEG <= 4) return;	// no data in this segment
		// Only the data bytes after the prefix are kept, and fields are then parsed from this
		// array alone, so a field can never consume bytes of the next segment.
		byte[] segmentBytes = new byte[SEG - 4];
		// The read result is not checked; if the stream ends early the tail of segmentBytes stays
		// zero and is parsed as data.
		istream.read(segmentBytes, 0, SEG - 4);
		// A five-byte segment whose only data byte is 0x3F is what write emits for an option 2
		// segment without device data, so it is treated as empty and no field values are set.
		if (SEG == 5 && segmentBytes[0] == 0x3f) return;	// no data in this segment (magic number)
		ByteArrayInputStream segmentInputStream = new ByteArrayInputStream(segmentBytes);
		for (Iterator k = tempSegment.getMessageFields().iterator(); k.hasNext();) {	// each message field value
			MFSMessageField mfsMessageField = (MFSMessageField) k.next();
			read(mfsMessageField, option, segmentInputStream);
		}
	}
	
	private void read(MFSMessageField tempMessageField, int option, InputStream istream2) throws IOException {
		int currentByte = 0;
		int messageFieldLength = 1;		// default length
		
		String encoding = "Cp037";
		InstanceTDBase instanceBase = ((TDLangElement)tempMessageField).getInstanceTDBase();
		if(instanceBase instanceof SimpleInstanceTD) {
			BaseTDType baseType = ((SimpleInstanceTD)instanceBase).getSharedType();
			if(baseType instanceof StringTD) {
				StringTD stringType = (StringTD) baseType;
				if(stringType.isSetCodepage()) {
					encoding = stringType.getCodepage();
				}
			}
		}
		try {
			String messageFieldValue = null;
			byte[] messageFieldByteArr;
			if (tempMessageField.isSetSystemLiteral() == false) {	// if it uses system literal, then it does NOT has value to be read in
				// getting the final length that should be written out
				if(tempMessageField.isSetLength()) {
					// Lengths are clamped to 1 to 8000 here as in write, so read and write agree
					// on field sizes.
					if(tempMessageField.getLength() < 0) {
						messageFieldLength = 1;
					} else if(tempMessageField.getLength() > 8000) {
						messageFieldLength = 8000;
					} else {
						messageFieldLength = tempMessageField.getLength();
					}
				} else if (tempMessageField.isSetLiteral()) {
					// default length is the literal's length
					messageFieldLength = tempMessageField.getLiteral().getBytes(encoding).length;
				}
				
				int attributeBytesLength = 0;
				if (tempMessageField.isSetAttributes() && tempMessageField.isAttributes()) {
					attributeBytesLength += 2;
				}
				if (tempMessageField.isSetExtendedAttributesNumber()) {
					if (tempMessageField.getExtendedAttributesNumber() >= 1 && tempMessageField.getExtendedAttributesNumber() <= 6) {
						attributeBytesLength += tempMessageField.getExtendedAttributesNumber() * 2;
					} else {
						attributeBytesLength += 2;	// minimal valid possible length
					}
				}
				// Attribute bytes count within the field length; when they exceed it, attributes
				// are shortened and the field carries no data.
				messageFieldLength = messageFieldLength - attributeBytesLength;
				if(messageFieldLength < 0) {	// field too short for its attribute bytes
					attributeBytesLength += messageFieldLength;	// fix the length above
					messageFieldLength = 0;
				}
				
				// get its attribute/extended attribute value from input stream/bytearray
				byte[] attributeBytes = new byte[attributeBytesLength];	// not of data of the whole record but only relative to the Segment 
				for (int i = 0; i < attributeBytesLength; i++) {
					currentByte = istream2.read();
					// Byte 63 (0x3F) or end of stream ends the field early and keeps only the
					// bytes read so far.
					if(currentByte == -1 || currentByte == 63) {
						byte[] newAttributeBytes = new byte[i];
						System.arraycopy(attributeBytes, 0, newAttributeBytes, 0, i);
						attributeBytes = newAttributeBytes;
						break;
					}
					attributeBytes[i] = (byte)currentByte;
				}
				if(currentByte == 63) {	// skip to next start of MFSSegment
					// After a 0x3F, the rest of this field's reserved bytes are skipped, less the
					// 0x3F itself, so the next field starts where write placed it.
					for (int i = 0; i < attributeBytesLength - attributeBytes.length - 1; i++) {
						istream2.read();
					}
				}
				
				if (tempMessageField.isSetLiteral() == false) {
					messageFieldByteArr = new byte[messageFieldLength];
					// having data
					if(currentByte != -1 && currentByte != 63) {
						for (int i = 0; i < messageFieldLength; i++) {	// according to message spec
							currentByte = istream2.read();
							if(currentByte == -1 || currentByte == 63) {
								byte[] newMessageFieldByteArr = new byte[i]; 
								System.arraycopy(messageFieldByteArr, 0, newMessageFieldByteArr, 0, i);
								messageFieldByteArr = newMessageFieldByteArr;
								break;
							}
							messageFieldByteArr[i] = (byte)currentByte;
						}
						if(currentByte == 63) {	// skip to next start of MFSSegment
							for (int i = 0; i < messageFieldLength - messageFieldByteArr.length - 1; i++) {
								istream2.read();
							}
						}
					} else {
						messageFieldByteArr = new byte[0];
						// no data for this field; skip its length
						for (int i = 0; i < messageFieldLength; i++) {
							istream2.read();
						}
					}
				} else {
					messageFieldValue = tempMessageField.getLiteral();
					messageFieldByteArr = messageFieldValue.getBytes(encoding);
				}
				
				if (attributeBytesLength > 0) {
					decodeAttributeBytes(tempMessageField, attributeBytes);
				}
				
				// adjust if its expected length does not match its actual length
				byte paddingByte = " ".getBytes(encoding)[0];
				// The parsed value is padded with EBCDIC blanks or cut to the message field
				// length, on the left when right-justified.
				if(messageFieldByteArr.length != messageFieldLength) {
					byte[] tmp2 = new byte[messageFieldLength];
					if (tempMessageField.isSetJustify()
						&& tempMessageField.getJustify() == MFSJustification.RIGHT_LITERAL) {
						if(messageFieldByteArr.length <= messageFieldLength) {	// pad on the left side
							System.arraycopy(messageFieldByteArr, 0, tmp2, messageFieldLength - messageFieldByteArr.length, messageFieldByteArr.length); 
							for (int k = 0; k < messageFieldLength - messageFieldByteArr.length; k++) {
								tmp2[k] = paddingByte;
							}
						} else {
							System.arraycopy(messageFieldByteArr, messageFieldByteArr.length - messageFieldLength, tmp2, 0, messageFieldLength);
						}
					} else {
						if(messageFieldByteArr.length <= messageFieldLength) {	// append fillValue on the right side
							System.arraycopy(messageFieldByteArr, 0, tmp2, 0, messageFieldByteArr.length); 
							for (int k = messageFieldByteArr.length; k < messageFieldLength; k++) {
								tmp2[k] = paddingByte;
							}
						} else {
							System.arraycopy(messageFieldByteArr, 0, tmp2, 0, messageFieldLength);
						}
					}
					messageFieldByteArr = tmp2;
				}
			} else {
				AbstractEnumerator value = (AbstractEnumerator)tempMessageField.getSystemLiteral();
				String sysLiteral = decodeSystemLiteral(value.getValue());
				messageFieldByteArr = sysLiteral.getBytes(encoding);
				messageFieldLength = messageFieldByteArr.length;
			}
			
			// Fill is reset per device field, since each may sit on a device page with its own
			// fill rule.
			byte fill = " ".getBytes(encoding)[0];

			// for each device field
			for (Iterator l = tempMessageField.getDeviceFields().iterator(); l.hasNext();) {	// tempMessageField may contain multiple MFSDeviceField
				MFSDeviceField mfsDeviceField = (MFSDeviceField) l.next();
				
				int deviceFieldLength = 1;	// default device field length
				if (mfsDeviceField.isSetLength()) {
					if (mfsDeviceField.getLength() < 0) {
						deviceFieldLength = 1;
					} else if(mfsDeviceField.getLength() > 8000) {
						deviceFieldLength = 8000;
					} else {
						deviceFieldLength = mfsDeviceField.getLength();
					}
				}
				
				// determine the actual fill value used when the value is expanded to the device field length
				fill = " ".getBytes(encoding)[0]; // set to default value first
				MFSDevicePage devicePage = (MFSDevicePage)mfsDeviceField.eContainer().eContainer();
				if (devicePage.isSetFill()) {
					if ((devicePage.getFill().equalsIgnoreCase("NULL")
						|| devicePage.getFill().equalsIgnoreCase("X'3F'")
						|| devicePage.getFill().equalsIgnoreCase("PT"))) {
						// NULL, X'3F' and PT fills never expand a value, so the device value may
						// be shorter than the device field.
						if (deviceFieldLength > messageFieldByteArr.length) {	// shorten the expanded field
							deviceFieldLength = messageFieldByteArr.length;
						}
					} else if (devicePage.getFill().startsWith("C")) {
						if(devicePage.getFill().length() == 4) {
							// A C fill of four characters, as in C'x', takes the character between
							// the quotes.
							fill = String.valueOf(devicePage.getFill().charAt(2)).getBytes(encoding)[0];
						}
					} else if (devicePage.getFill().startsWith("X")) {
						if(devicePage.getFill().length() == 5) {
							// An X fill of five characters, as in X'hh', takes two hex digits as
							// the raw fill byte.
							fill = Integer.decode("0x" + devicePage.getFill().substring(2, 4)).byteValue();
						}
					} else if (devicePage.getFill().equalsIgnoreCase("NONE")) {	// then message spec will be followed
						MFSMessage mfsMessage = (MFSMessage)tempMessageField.eContainer().eContainer().eContainer();
						if (mfsMessage.isSetFill()) {
							if ((mfsMessage.getFill().equalsIgnoreCase("NULL")
								|| mfsMessage.getFill().equalsIgnoreCase("PT"))) {
								if (deviceFieldLength > messageFieldByteArr.length) {	// shorten the expanded field
									deviceFieldLength = messageFieldByteArr.length;
								}
							} else if (mfsMessage.getFill().startsWith("C")) {
								if (mfsMessage.getFill().length() == 4) {
									fill = String.valueOf(mfsMessage.getFill().charAt(2)).getBytes(encoding)[0];
								}
							}
						}
					}
				}
				if(messageFieldByteArr.length != deviceFieldLength) {
					byte[] tmp2 = new byte[deviceFieldLength];
					if (tempMessageField.isSetJustify()
						&& tempMessageField.getJustify() == MFSJustification.RIGHT_LITERAL) {
						if(messageFieldByteArr.length <= deviceFieldLength) {	// pad on the left side
							System.arraycopy(messageFieldByteArr, 0, tmp2, deviceFieldLength - messageFieldByteArr.length, messageFieldByteArr.length); 
							for (int k = 0; k < deviceFieldLength - messageFieldByteArr.length; k++) {
								tmp2[k] = fill;
							}
						} else {
							System.arraycopy(messageFieldByteArr, messageFieldByteArr.length - deviceFieldLength, tmp2, 0, deviceFieldLength);
						}
					} else {
						if(messageFieldByteArr.length <= deviceFieldLength) {	// append fillValue on the right side
							System.arraycopy(messageFieldByteArr, 0, tmp2, 0, messageFieldByteArr.length); 
							for (int k = messageFieldByteArr.length; k < deviceFieldLength; k++) {
								tmp2[k] = fill;
							}
						} else {
							System.arraycopy(messageFieldByteArr, 0, tmp2, 0, deviceFieldLength);
						}
					}
					messageFieldByteArr = tmp2;
				}
				String messageFieldValue2 = new String(messageFieldByteArr, encoding);
				mfsDeviceField.setValue(messageFieldValue2);
			}
		} catch (UnsupportedEncodingException e) {
			Object[] inserts = { encoding};
			throw new RuntimeException(MFSResourceBundle.getMFSBundle().getString("UNSUPPORTED_ENCODING", inserts));
		}
	}
	
	/**
	 * Writes MFS data from this record into the specified output stream.
	 * 
	 * @param ostream Output stream to write the data to
	 * 
	 * @throws IOException
	 *             Cannot write the buffer to the specified output stream
	 */
	public void write(OutputStream ostream) throws IOException {
		
		int option = 1;			// default
		if (this.message.isSetOption()) option = this.message.getOption();
		if (option == 3) throw new RuntimeException(MFSResourceBundle.getMFSBundle().getString("UNSUPPORTED_OPTION"));
		// An out-of-range logical page index writes nothing and raises no error.
		if (this.logicalPageIndex >= 0 && this.message.getLogicalPages().size() > this.logicalPageIndex) {
			MFSLogicalPage logicalPage = (MFSLogicalPage)this.message.getLogicalPages().get(this.logicalPageIndex);
			write(logicalPage, option, ostream);
		}
	}
	
	private void write(MFSLogicalPage logicalPage, int option, OutputStream ostream) throws IOException {
		if (option == 2) {
			Stack stack = new Stack();
			for (Iterator j = logicalPage.getSegments().iterator(); j.hasNext();) {
				MFSSegment segment = (MFSSegment)j.next();
				ByteArrayOutputStream messageFieldStream = new ByteArrayOutputStream();
				boolean hasDeviceData = write(segment, option, messageFieldStream);
				if (hasDeviceData == false) {
					// With option 2, segments without device data are held back and written only
					// when a later segment has data, so trailing empty segments are dropped.
					stack.push(messageFieldStream);	// wait until first segment with content to write out
				} else {
					while (stack.empty() == false) {
						// The stack pops in reverse, so held-back segments come out in reverse
						// order of their position in the page.
						ByteArrayOutputStream tmp = (ByteArrayOutputStream)stack.pop();
						tmp.writeTo(ostream);
					}
					messageFieldStream.writeTo(ostream);
				}
			}
		} else {
			for (Iterator j = logicalPage.getSegments().iterator(); j.hasNext();) {
				MFSSegment segment = (MFSSegment)j.next();
				write(segment, option, ostream);		// MFSSegment
			}
		}
	}
	
	private boolean write(MFSSegment segment, int option, OutputStream ostream) throws IOException {
		boolean hasDeviceData = false;
		ByteArrayOutputStream segmentStream = new ByteArrayOutputStream();
		for (Iterator j = segment.getMessageFields().iterator(); j.hasNext();) {
			MFSMessageField messageField = (MFSMessageField)j.next();
			boolean deviceDataFound = write(messageField, option, segmentStream);
			if (deviceDataFound) hasDeviceData = deviceDataFound;
		}
		// write out MFSSegment
		if (option == 2 && hasDeviceData == false) {
			// An option 2 segment without device data is written as five bytes: length 5, reserved
			// 0, option, and 0x3F, which read treats as empty.
			short SEG = 5;	// segment holding only the 0x3F byte
			ostream.write((byte) ((SEG >>> 8) & 0xFF));
			ostream.write((byte) ((SEG >>> 0) & 0xFF));
			ostream.write(0);	// RESVD field
			// The fourth prefix byte carries the option number; read stops segments when this byte
			// has the 0x40 bit.
			ostream.write(option);
			ostream.write(63);						
		} else if (segmentStream.size() > 0) {
			// The length counts the four prefix bytes; a short wraps above 32767, so larger
			// segments give a wrong length.
			short SEG = (short)(segmentStream.size()+4);
			ostream.write((byte) ((SEG >>> 8) & 0xFF));
			ostream.write((byte) ((SEG >>> 0) & 0xFF));
			ostream.write(0);	// RESVD field
			ostream.write(option);
			segmentStream.writeTo(ostream);
		}
		return hasDeviceData;
	}
	
	private boolean write(MFSMessageField messageField, int option, OutputStream ostream) throws IOException {
		int messageFieldLength = 1;			// default length
		boolean hasDeviceData = false;
		boolean hasLiteral = false;
		
		String encoding = "Cp037";
		// TODO: do for non string types
		InstanceTDBase instanceBase = ((TDLangElement)messageField).getInstanceTDBase();
		if(instanceBase instanceof SimpleInstanceTD) {
			BaseTDType baseType = ((SimpleInstanceTD)instanceBase).getSharedType();
			if(baseType instanceof StringTD) {
				StringTD stringType = (StringTD) baseType;
				if(stringType.isSetCodepage()) {
					encoding = stringType.getCodepage();
				}
			}
		}
		try {
			String messageFieldValue = null;
			byte[] messageFieldValueByteArr;
			byte[] messageFieldByteArr;
			
			if(messageField.isSetLength()) {
				if(messageField.getLength() < 0) {
					messageFieldLength = 1;
				} else if(messageField.getLength() > 8000) {
					messageFieldLength = 8000;
				} else {
					messageFieldLength = messageField.getLength();
				}
			} else if (messageField.isSetLiteral()) {
				// default length is the literal's length
				messageFieldLength = messageField.getLiteral().getBytes(encoding).length;
			}
		
			if (messageField.getDeviceFields().size() > 0) {	// this MFSMessageField is associated with some device field(s)
				MFSDevicePage devicePage = (MFSDevicePage)((MFSDeviceField)messageField.getDeviceFields().get(0)).eContainer().eContainer();
				if (devicePage.isSetMultiplePhysicalPageInput() && devicePage.isMultiplePhysicalPageInput()) {
					// get data that has value without caring about its location
					for (Iterator i = messageField.getDeviceFields().iterator(); i.hasNext();) {
						MFSDeviceField deviceField = (MFSDeviceField)i.next();
						// Only modified device fields give data; with several modified, the last
						// one in the list wins.
						if (deviceField.getAttributes().isSetModified()
							&& deviceField.getAttributes().isModified() == true) {		// only modified fields carry device data
							messageFieldValue = deviceField.getValue();
							hasDeviceData = true;
						}
					}
				} else {
					// get data only from the selected physical page
					MFSPhysicalPage physicalPage = (MFSPhysicalPage)devicePage.getPhysicalPages().get(this.physicalPageIndex);
					for (Iterator i = messageField.getDeviceFields().iterator(); i.hasNext();) {
						MFSDeviceField deviceField = (MFSDeviceField)i.next();
						if(deviceField.eContainer() == physicalPage) {
							if (deviceField.getAttributes().isSetModified()
								&& deviceField.getAttributes().isModified() == true) {		// only modified fields carry device data
								messageFieldValue = deviceField.getValue();
								hasDeviceData = true;
							}
						}
					}
				}
			}
			if (hasDeviceData == false
				&& messageField.isSetLiteral()) {
				messageFieldValue = messageField.getLiteral();
				hasLiteral = true;
			}
			
			if(messageFieldValue == null) {	// default value is empty
				messageFieldValueByteArr = new byte[0];
			} else {
				messageFieldValueByteArr = messageFieldValue.getBytes(encoding);
			}
			
			// get the total byte length of attribute/extended attribute
			int attributeBytesLength = 0;
			if(messageField.isSetAttributes() && messageField.isAttributes()) {
				attributeBytesLength += 2;		// attribute bytes
			}
			if (messageField.isSetExtendedAttributesNumber()) {
				if (messageField.getExtendedAttributesNumber() >= 1 && messageField.getExtendedAttributesNumber() <= 6) {
					attributeBytesLength += messageField.getExtendedAttributesNumber() * 2;	// extended attribute type + value bytes
				} else {
					attributeBytesLength += 2;	// minimal valid possible length
				}
			}
			
			// decide the length for message data
			messageFieldLength = messageFieldLength - attributeBytesLength;
			if(messageFieldLength < 0) {	// there is NO room for message data
				attributeBytesLength = attributeBytesLength + messageFieldLength;
				messageFieldLength = 0;
			}
			
			byte fill = " ".getBytes(encoding)[0]; // set to default value first
			if (messageField.isSetFill()) {
				if (messageField.getFill().equalsIgnoreCase("NULL")
					|| messageField.getFill().equalsIgnoreCase("X'3F'")) {
					// A NULL or X'3F' fill with neither data nor literal writes nothing at all,
					// not even attribute bytes.
					if(hasDeviceData == false && hasLiteral == false) {
						// revert to its default length 0
						messageFieldLength = 0;
						attributeBytesLength = 0;		// leave out when written out
					} else {
						// With a value, NULL fill only shortens the field to the value's length
						// and never pads it.
						if (messageFieldValueByteArr.length < messageFieldLength) {	// compress to the value's length
							messageFieldLength = messageFieldValueByteArr.length;
						}
					}
				} else if (messageField.getFill().startsWith("C")) {
					if (messageField.getFill().length() == 4) {
						fill = String.valueOf(messageField.getFill().charAt(2)).getBytes(encoding)[0];
					}
				} else if (messageField.getFill().startsWith("X")) {
					if(messageField.getFill().length() == 5) {
						fill = Integer.decode("0x" + messageField.getFill().substring(2, 4)).byteValue();
					}
				}
			}
			
			// resize the length of value to expected length
			if(messageFieldValueByteArr.length != messageFieldLength) {
				byte[] tmp2 = new byte[messageFieldLength];
				if (messageField.isSetJustify()
					&& messageField.getJustify() == MFSJustification.RIGHT_LITERAL) {
					if(messageFieldValueByteArr.length <= messageFieldLength) {	// pad on the left side
						System.arraycopy(messageFieldValueByteArr, 0, tmp2, messageFieldLength - messageFieldValueByteArr.length, messageFieldValueByteArr.length); 
						for (int k = 0; k < messageFieldLength - messageFieldValueByteArr.length; k++) {
							tmp2[k] = fill;
						}
					} else {
						System.arraycopy(messageFieldValueByteArr, messageFieldValueByteArr.length - messageFieldLength, tmp2, 0, messageFieldLength);
					}
				} else {
					if(messageFieldValueByteArr.length <= messageFieldLength) {	// append fillValue on the right side
						System.arraycopy(messageFieldValueByteArr, 0, tmp2, 0, messageFieldValueByteArr.length); 
						for (int k = messageFieldValueByteArr.length; k < messageFieldLength; k++) {
							tmp2[k] = fill;
						}
					} else {
						System.arraycopy(messageFieldValueByteArr, 0, tmp2, 0, messageFieldLength);
					}
				}
				messageFieldValueByteArr = tmp2;
			}
			
			// prepend the attribute bytes
			if(attributeBytesLength > 0) {
				messageFieldByteArr = new byte[messageFieldLength + attributeBytesLength];
				System.arraycopy(messageFieldValueByteArr, 0, messageFieldByteArr, attributeBytesLength, messageFieldLength);
				// Attribute bytes are written as blanks in the field encoding; actual attribute
				// values are never encoded on write.
				byte DEFAULT_VALUE = " ".getBytes(encoding)[0];
				for (int i = 0; i < attributeBytesLength; i++) {	// empty attribute data
					messageFieldByteArr[i] = DEFAULT_VALUE;
				}
			} else {
				messageFieldByteArr = messageFieldValueByteArr;
			}
			
			ostream.write(messageFieldByteArr);
		} catch (UnsupportedEncodingException e) {
			Object[] inserts = { encoding};
			throw new RuntimeException(MFSResourceBundle.getMFSBundle().getString("UNSUPPORTED_ENCODING", inserts));
		}		
		// The result tells the segment writer whether this field had device data, which drives
		// option 2 segment handling.
		return hasDeviceData;
	}
	
}
