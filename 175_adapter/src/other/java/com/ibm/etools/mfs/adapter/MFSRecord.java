/*
 * Adapts an MFS message model to the CCI Record and Streamable contracts, turning the model into
 * bytes and bytes back into the model. write serializes one logical page of the current message as
 * a run of length-prefixed segments built from the message fields' literals and modified device
 * field values. read only buffers incoming bytes in cache; the next getMFSMessage call runs
 * populateOutputMessage, which copies the message's resource, strips its pages and rebuilds one
 * logical page and device page per page-worth of input, storing decoded text and attributes into
 * the device fields. After that decode the message field points at the copy, while the original
 * stays behind as a template.
 */
package com.ibm.etools.mfs.adapter;

import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceFactory;
import com.ibm.etools.emf.resource.ResourceFactoryRegister;
import com.ibm.etools.mfs.MFSAttributes;
import com.ibm.etools.mfs.MFSCursor;
import com.ibm.etools.mfs.MFSDevice;
import com.ibm.etools.mfs.MFSDeviceField;
import com.ibm.etools.mfs.MFSDevicePage;
import com.ibm.etools.mfs.MFSDivision;
import com.ibm.etools.mfs.MFSExtendedAttributes;
import com.ibm.etools.mfs.MFSFactory;
import com.ibm.etools.mfs.MFSFunctionKeyList;
import com.ibm.etools.mfs.MFSLogicalPage;
import com.ibm.etools.mfs.MFSLogicalPageCondition;
import com.ibm.etools.mfs.MFSMessage;
import com.ibm.etools.mfs.MFSMessageField;
import com.ibm.etools.mfs.MFSOutlining;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.mfs.MFSPhysicalPage;
import com.ibm.etools.mfs.MFSPosition;
import com.ibm.etools.mfs.MFSSegment;
import com.ibm.etools.mfs.MFSStatement;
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

/**
 * Record supplies the name and short description, and Streamable supplies read and write; the
 * message, the page indexes and the pending input bytes are the only state the methods share.
 */
public class MFSRecord implements Record,Streamable {
    private static final String copyright = "Licensed Material - Property of Example Corp 5655-K52(C) Copyright Example Corp.   2001, 2003   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp. "; //$NON-NLS-1$

    /**
     * Model used by write and returned by getMFSMessage; populateOutputMessage replaces it with a
     * decoded copy, so callers holding the old reference keep the template.
     */
    private MFSMessage message;
    /**
     * Index into the message's logical pages that write serializes; a negative or too large value
     * makes write emit nothing.
     */
    private int logicalPageIndex;
    /**
     * Index into a device page's physical pages; write takes modified values only from device
     * fields on that page unless the device page allows multiple physical page input.
     */
    private int physicalPageIndex;
    /**
     * Defaults to the message's statement label; it can be changed freely and is not used when
     * reading or writing bytes.
     */
    private String name;
    /**
     * Defaults to the message's string type.
     */
    private String description;
    /**
     * Raw bytes captured by read and not yet decoded; non-null means getMFSMessage must decode
     * before returning, and populateOutputMessage sets it back to null.
     */
    private ByteArrayOutputStream cache;

    /**
     * Targets logical page 0 and physical page 0.
     */
    public MFSRecord(MFSMessage message) {
        this(message, 0, 0);
    }
    /**
     * Targets the given logical page and physical page 0.
     */
    public MFSRecord(MFSMessage message, int logicalPageIndex) {
        this(message, logicalPageIndex, 0);
    }
    public MFSRecord(MFSMessage message, int logicalPageIndex, int physicalPageIndex) {
        this.message = message;
        this.logicalPageIndex = logicalPageIndex;
        this.physicalPageIndex = physicalPageIndex;
        // The message must also be an MFSStatement or this cast throws ClassCastException.
        this.name = ((MFSStatement)message).getLabel();
        this.description = message.getStringType();
        // No pending input yet, so getMFSMessage returns the given message unchanged until read is
        // called.
        this.cache = null;
    }
    /**
     * Copying a record through clone is not supported; every call throws.
     */
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();  
    }
    public String getRecordName() {
        return name;
    }
    public void setRecordName(String name) {
        this.name = name;
    }
    public String getRecordShortDescription() {
        return description;
    }
    public void setRecordShortDescription(String description) {
        this.description = description;
    }
    /**
     * When read has buffered bytes, decoding happens here on first access and replaces the message
     * field; later calls find cache null and return the same decoded message without work.
     */
    public MFSMessage getMFSMessage() {
        if( cache != null ) {
            try {
                populateOutputMessage();
            }
            catch(IOException e) { // shouldn't happen
                // A checked IOException from decoding in-memory bytes is rethrown unchecked, with
                // the INTERNAL_ERROR text from the bundle carrying the exception's string.
                Object[] args = new Object[1];
                args[0] = e.toString();
                throw new RuntimeException(MFSResourceBundle.getMFSBundle().getString("INTERNAL_ERROR", args)); //$NON-NLS-1$
            }
        }
        return message;
    }
    /**
     * Pending bytes in cache are kept, so a later getMFSMessage decodes them against the message
     * set here.
     */
    public void setMFSMessage(MFSMessage message) {
        this.message = message;
    }
    //
    // decode the bytes containing field attributes and apply them to the specified message field
    //
    protected void decodeAttributeBytes(MFSMessageField messageField, byte[] bytes) {
        // Only the first linked device field receives the decoded attributes.
        MFSDeviceField deviceField = null;
        if( messageField.getDeviceFields() != null && ((List)messageField.getDeviceFields()).size() > 0 )
            deviceField = (MFSDeviceField)((List)messageField.getDeviceFields()).get(0);
        if( deviceField == null )
            return;
        // Fewer than two bytes, as happens when input ended or hit X'3F' early, are ignored
        // completely.
        if( bytes.length < 2 ) {
            return;
        }
        MFSFactory factory = ((MFSPackage)(RefRegister.getPackage("MFS.xmi"))).getMFSFactory(); //$NON-NLS-1$
        // Bits are numbered from the most significant bit of byte 0: bit i is bit (7 - i%8) of
        // byte i/8. For bytes {0xC0, 0x80} bits 0, 1 and 8 are set.
        BitSet bitSet = new BitSet(bytes.length*8);
        for( int i=0; i<bytes.length*8; i++ ) {
            // Shifting left by i%8 and casting to byte brings the wanted bit to the sign position,
            // which the 0x80 mask then tests.
            if( (((byte)(bytes[i/8]<<i%8)) & 0x80) == 0x80 )  {
                bitSet.set(i);
            }
        }
        // The first two bytes are read as basic attributes only when the message field says it
        // carries attributes.
        if( messageField.isSetAttributes() && messageField.getAttributes() ) {
            // check reserved bits B2, B3, B4, B5, B6, B7
            if( bitSet.get(2)||bitSet.get(3)||bitSet.get(4)||bitSet.get(5)||bitSet.get(6)||bitSet.get(7) ) {
                return;
            }
            // check MDT
            if( !bitSet.get(8) ) {
                return;
            }
            // get the attributes
            MFSAttributes attributes = null;
            // Existing device field attributes are updated in place; only when none exist is a new
            // object created and attached.
            if( deviceField.isSetAttributes() ) {
                attributes = deviceField.getAttributes();
            }
            else {
                attributes = factory.createMFSAttributes();
                deviceField.setAttributes(attributes);
            }
            // set cursor location if bits set
            if( bitSet.get(0) && bitSet.get(1) ) {
                MFSCursor cursor = factory.createMFSCursor();
                MFSPosition pos = factory.createMFSPosition();
                pos.setColumn(deviceField.getPosition().getValueColumn());
                pos.setRow(deviceField.getPosition().getValueRow());
                cursor.setPosition(pos);
                ((MFSPhysicalPage)deviceField.refContainer()).setCursor(cursor);
            }
            // Bit 9 controls whether clear bits reset flags: when set, clear protection, numeric
            // and modified bits write false; when clear, those flags keep their earlier values.
            boolean autoReset = bitSet.get(9);
            // check protection
            if( bitSet.get(10) ) {
                attributes.setProtected(true);
            }
            else {
                if( autoReset )
                    attributes.setProtected(false);
            }
            // check numeric
            if( bitSet.get(11) ) {
                attributes.setNumeric(true);
            }
            else if( autoReset ) {
                attributes.setNumeric(false);
            }
            // check intensity
            boolean bit12 = bitSet.get(12);
            boolean bit13 = bitSet.get(13);
            boolean bit14 = bitSet.get(14);
            if( bit12 ) {
                attributes.setIntensity(1);
                attributes.setDetectable(0);
            }
            else if( bit13 ) {
                attributes.setIntensity(2);
                attributes.setDetectable(2);
            }
            else if( bit14 ) {
                attributes.setIntensity(0);
                attributes.setDetectable(0);
            }
            // check modified
            if( bitSet.get(15) ) {
                attributes.setModified(true);
            }
            else if( autoReset ) {
                attributes.setModified(false);
            }
        }
        // Extended attribute pairs are decoded only when the field declares a positive extended
        // attribute count.
        if( messageField.isSetExtendedAttributes() && messageField.getValueExtendedAttributes() > 0 ) {
            int starting = 0;
            // Pairs start after the two basic attribute bytes when those are present, otherwise at
            // byte 0.
            if( messageField.isSetAttributes() && messageField.getAttributes() ) {
                starting = 2;
            }
            MFSExtendedAttributes extendedAttributes = null;
            if( deviceField.isSetExtendedAttributes() ) {
                extendedAttributes = deviceField.getExtendedAttributes();
            }
            else {
                extendedAttributes = factory.createMFSExtendedAttributes();
                deviceField.setExtendedAttributes(extendedAttributes);
            }
        // A declared count of 1 to 6 is used as is; any other positive value is treated as one
        // pair, matching the byte count reserved by read.
        int count = 0;
            if( messageField.getExtendedAttributes().intValue() >= 1 &&
            messageField.getExtendedAttributes().intValue() <= 6)
                count = messageField.getExtendedAttributes().intValue();
            else 
                count = 1;
            for( int i=0; i<count; i++ ) {
                // Pair i sits at bytes starting+2i and starting+2i+1; base is the bit number of
                // the value byte's top bit. With starting 2 and i 1 the type is byte 4, the value
                // byte 5, and base 40.
                byte type = bytes[starting+i*2];
                byte value = bytes[starting+i*2+1];
                int base = (starting*8)+(i*2*8)+8;
                // Type 0x01 replaces validation: a zero value sets 0, value bits 5 and 6 together
                // give 3, bit 5 alone 1, bit 6 alone 2; a nonzero value with neither bit leaves
                // validation unchanged.
                if( type == 0x01 ) {                
                    if( value == 0 ) {
                        extendedAttributes.setValidation(0);
                    }
                    else if( bitSet.get(base+5) && bitSet.get(base+6) )
                        extendedAttributes.setValidation(3);
                    else if( bitSet.get(base+5) )
                        extendedAttributes.setValidation(1);
                    else if( bitSet.get(base+6) )
                        extendedAttributes.setValidation(2);
                }
                else if( type == 0x02 ) {
                    if( value == 0 ) {
                        extendedAttributes.setValidation(0);
                    }
                    else if( bitSet.get(base+5) && bitSet.get(base+6) )
                        extendedAttributes.setValidation(3);
                    else if( bitSet.get(base+5) ) {
                        if( extendedAttributes.isSetValidation() && extendedAttributes.getValueValidation() == 2 )
                            extendedAttributes.setValidation(3);
                        else
                            extendedAttributes.setValidation(1);
                    }
                    else if( bitSet.get(base+6) ) {
                        if( extendedAttributes.isSetValidation() && extendedAttributes.getValueValidation() == 1 )
                            extendedAttributes.setValidation(3);
                        else
                            extendedAttributes.setValidation(2);
                    }
                }
                else if( type == 0x03 ) {
                    if( value == 0 )
                        extendedAttributes.unsetOutlining();
                    else {
                        MFSOutlining outlining = factory.createMFSOutlining();
                        extendedAttributes.setOutlining(outlining);
                        if( bitSet.get(base+4) ) {
                            outlining.setLeft(true);
                        }
                        if( bitSet.get(base+5) ) {
                            outlining.setOver(true);
                        }
                        if( bitSet.get(base+6) ) {
                            outlining.setRight(true);
                        }
                        if( bitSet.get(base+7) ) {
                            outlining.setUnder(true);
                        }
                    }
                }
                else if( type == 0x04 ) {
                    if( value == 0 )
                        extendedAttributes.unsetOutlining();
                    else {
                        MFSOutlining outlining = null;
                        if( extendedAttributes.isSetOutlining() ) {
                            outlining = extendedAttributes.getOutlining();
                        }
                        else {
                            outlining = factory.createMFSOutlining();
                            extendedAttributes.setOutlining(outlining);
                        }
                        if( bitSet.get(base+4) )
                            outlining.setLeft(true);
                        if( bitSet.get(base+5) )
                            outlining.setOver(true);
                        if( bitSet.get(base+6) )
                            outlining.setRight(true);
                        if( bitSet.get(base+7) )
                            outlining.setUnder(true);
                    }
                }
                else if( type == 0x05 || type == 0x06 ) {
                    // reserved types are ignored
                }
                else if( type == (byte)0xc1 ) {
                    if( value == 0 )
                        extendedAttributes.setHighlighting(0);
                    else if( value == (byte)0xf1 )
                        extendedAttributes.setHighlighting(1);
                    else if( value == (byte)0xf2 )
                        extendedAttributes.setHighlighting(2);
                    else if( value == (byte)0xf4 )
                        extendedAttributes.setHighlighting(3);
                }
                else if( type == (byte)0xc2 ) {
                    // Color is mapped from eight value bytes, a zero value giving 6; unlisted
                    // values leave the color unchanged.
                    if( value == 0 )
                        extendedAttributes.setColor(6);                    
                    else if( value == (byte)0xf1 )
                        extendedAttributes.setColor(0);                    
                    else if( value == (byte)0xf2 )
                        extendedAttributes.setColor(1);                    
                    else if( value == (byte)0xf3 )
                        extendedAttributes.setColor(3);                    
                    else if( value == (byte)0xf4 )
                        extendedAttributes.setColor(2);                    
                    else if( value == (byte)0xf5 )
                        extendedAttributes.setColor(4);                    
                    else if( value == (byte)0xf6 )
                        extendedAttributes.setColor(5);                    
                    else if( value == (byte)0xf7 )
                        extendedAttributes.setColor(7);                    
                }
            }
        }
    }
    //
    // decode system literals and return actual value
    //
    protected String decodeSystemLiteral(int value) {
        // The clock is read once per call, so the formatted text reflects the instant of this call
        // using SimpleDateFormat's default time zone.
        Date time = new Date();
        String retValue = null;
        switch(value) {
            case 0:
                {
                // Exactly four digits: 3 pages give "0003", and 12345 pages give "2345" because
                // the maximum integer digits drop the high-order digits.
                DecimalFormat form = new DecimalFormat("0000"); //$NON-NLS-1$
                form.setMinimumIntegerDigits(4);
                form.setMaximumIntegerDigits(4);
                // During decoding the message is the copy being built, and the page being filled
                // has already been added, so the second decoded page sees a count of 2.
                retValue = form.format(((List)message.getLogicalPages()).size());
                }
                break;
            case 1:
                retValue = "              "; //$NON-NLS-1$
                break;
            case 2:
                retValue = "        "; //$NON-NLS-1$
                break;
            case 3:
                retValue = "00001"; //$NON-NLS-1$
                break;
            case 4:
                // Hour is on the 24-hour clock.
                retValue = new SimpleDateFormat("HH:mm:ss").format(time); //$NON-NLS-1$
                break;
            case 5:
            case 6:
                // Two-digit year, a dot, then the day of the year.
                retValue = new SimpleDateFormat("yy.DDD").format(time); //$NON-NLS-1$
                break;
            case 7:
            case 8:
                retValue= new SimpleDateFormat("MM/dd/yy").format(time); //$NON-NLS-1$
                break;
            case 9:
            case 10:
                retValue= new SimpleDateFormat("dd/MM/yy").format(time); //$NON-NLS-1$
                break;
            case 11:
            case 12:
                retValue= new SimpleDateFormat("yy/MM/dd").format(time); //$NON-NLS-1$
                break;
            case 13:
            case 14:
            case 15:
                retValue = new SimpleDateFormat("yyyy.DDD").format(time); //$NON-NLS-1$
                break;
            case 16:
            case 17:
            case 18:
                retValue= new SimpleDateFormat("MM/dd/yyyy").format(time); //$NON-NLS-1$
                break;
            case 19:
            case 20:
            case 21:
                retValue= new SimpleDateFormat("dd/MM/yyyy").format(time); //$NON-NLS-1$
                break;
            case 22:
            case 23:
            case 24:
                retValue= new SimpleDateFormat("yyyy/MM/dd").format(time); //$NON-NLS-1$
                break;
        default:
        retValue = ""; //$NON-NLS-1$
        break;
        }
        return retValue;
    }
    /**
     * Replaces any earlier pending bytes with everything the stream yields; nothing is decoded
     * until getMFSMessage. The stream is read to its end but not closed.
     */
    public void read(InputStream stream) throws IOException {
        cache = new ByteArrayOutputStream();
        byte[] bytes = new byte[100];
        int length = -1;
        // Reading stops as soon as a read returns 0 or -1.
        while( (length = stream.read(bytes)) > 0 ) {
            cache.write(bytes, 0, length);
        }
    }
    /**
     * Rebuilds the message from the cached bytes. The current message's resource is copied under
     * "instance_<label>", the original resource is renamed "template_<label>", and the copy
     * becomes the message; its logical pages and device pages are emptied. Each pass of the main
     * loop picks a template logical page, copies it with its device page and supporting objects,
     * attaches the copy, and decodes the next page-worth of bytes into it.
     */
    private void populateOutputMessage() throws IOException {
        ResourceFactory factory = ResourceFactoryRegister.getFactory("MFS.xmi"); //$NON-NLS-1$
        MFSPackage mfsp = (MFSPackage)RefRegister.getPackage("MFS.xmi"); //$NON-NLS-1$
        TypeDescriptorPackage tdp = (TypeDescriptorPackage)RefRegister.getPackage("TypeDescriptor.xmi"); //$NON-NLS-1$
        EtoolsCopyUtility copyUtility = new EtoolsCopyUtility();
        Resource oldResource = ((RefBaseObject)message).refExtent().getResource();
        // The copy receives a resource name derived from the message label.
        Resource newResource = copyUtility.copy(oldResource, "instance_"+((MFSStatement)message).getLabel()); //$NON-NLS-1$
        MFSMessage templateMessage = message;
        ((RefBaseObject)templateMessage).refExtent().getResource().setURI("template_"+((MFSStatement)message).getLabel()); //$NON-NLS-1$
        // From here on the message field, and thus decodeSystemLiteral, refer to the copy; the
        // original remains reachable through templateMessage.
        message = (MFSMessage)newResource.getExtent().getObjectByType(mfsp.getMFSMessage());
        // Option 1 is assumed when the message sets none.
        int option = 1;
        if( message.isSetOption() ) {
            option = message.getValueOption();
        }
        // Option 3 aborts here with the message already switched to the copy and cache still
        // holding the bytes.
        if( option == 3 ) {
            throw new RuntimeException(MFSResourceBundle.getMFSBundle().getString("UNSUPPORTED_OPTION")); //$NON-NLS-1$
        }
        // Every logical page of the copy is dropped; pages come back only as input is decoded.
        for( Iterator iterator = ((List)message.getLogicalPages()).iterator(); iterator.hasNext(); ) {
            iterator.next();
            iterator.remove();
        }
        // remove all divisions of type 0, and all device pages of the remaining divisions
        for( Iterator iterator = ((List)((MFSDevice)((List)message.getFormat().getDevices()).get(0)).getDivisions()).iterator(); iterator.hasNext(); ) {
            MFSDivision division = (MFSDivision)iterator.next();
            if( division.getValueType() == 0 ) {
                iterator.remove();
                continue;
            }
            for( Iterator iterator1 = ((List)division.getDevicePages()).iterator(); iterator1.hasNext(); ) {
                iterator1.next();
                iterator1.remove();
            }
        }
        // Clean up extent of new resource
        Collection collection1 = newResource.getExtent().getObjectsByType(tdp.getInstanceTDBase());
        Collection collection2 = newResource.getExtent().getObjectsByType(tdp.getBaseTDType());
        Collection collection3 = newResource.getExtent().getObjectsByType(mfsp.getMFSTable());
        if( collection1 != null )
            ((List)newResource.getExtent()).removeAll(collection1);
        if( collection2 != null )
            ((List)newResource.getExtent()).removeAll(collection2);
        if( collection3 != null )
            ((List)newResource.getExtent()).removeAll(collection3);
        // Clean up device
        MFSDevice device = (MFSDevice)((List)message.getFormat().getDevices()).get(0);
        if( device.isSetCard() ) 
            device.unsetCard();
        if( device.isSetPen() )
            device.unsetPen();
        for( Iterator iterator = ((List)device.getSystemMessage()).iterator(); iterator.hasNext(); ) {
            iterator.next();
            iterator.remove();
        }
        if( device.isSetFunctionKeyList() ) {
            MFSFunctionKeyList functionKeyList = device.getFunctionKeyList();
            if( functionKeyList.isSetDeviceField() )
                functionKeyList.unsetDeviceField();
        }       
        // Every pass consumes one logical page of input, so the number of decoded pages equals the
        // number of passes until the buffer is used up.
        InputStream input = new ByteArrayInputStream(cache.toByteArray());
        while( input.available() > 0 ) {
            // pick the template logical page: the first whose condition holds, else one without a condition or the last one
            ListIterator attribute = ((List)templateMessage.getLogicalPages()).listIterator();
            MFSLogicalPage oldLogicalPage = null;
            // A page is taken without a test when it is the last one or has no condition;
            // otherwise its condition is checked against the input, and a failed test moves on to
            // the next page.
            while( attribute.hasNext() ) {
                oldLogicalPage = (MFSLogicalPage)attribute.next();
                if( !attribute.hasNext() || !oldLogicalPage.isSetCondition() )
                    break;
                MFSLogicalPageCondition condition = oldLogicalPage.getCondition();
                String value = condition.getValue();
                // A condition tied to a message field counts its offset from 1 inside that field,
                // hence the decrement; otherwise the offset is from the start of the page's bytes.
                int offset = 0;
                if( condition.isSetOffset() )
                    offset = condition.getValueOffset();
                String compareTo = ""; //$NON-NLS-1$
                if( condition.isSetMessageField() ) {
                    if( condition.isSetOffset() )
                        offset--;
                    // Starts at 4 to pass the first segment's length and flag bytes, then adds the
                    // length of each earlier field of the first segment, 1 for fields with no
                    // length, skipping literal and system literal fields.
                    int pageOffset = 4;
                    for( Iterator field = ((List)(((MFSSegment)((List)oldLogicalPage.getSegments()).get(0)).getMessageFields())).iterator(); field.hasNext(); ) {
                        MFSMessageField messageField = (MFSMessageField)field.next();
                        if( messageField == condition.getMessageField() )
                            break;
                        if( messageField.isSetLiteral() || messageField.isSetSystemLiteral() )
                            continue;
                        if( messageField.isSetLength() )
                            pageOffset += messageField.getValueLength();
                        else
                            pageOffset += 1;
                    }
                    // The compared text starts at the bytes consumed so far plus offset plus
                    // pageOffset. With fields of length 8 and 2 before the condition field and
                    // offset 3, it starts 4+8+2+2 = 16 bytes into the current page, reading as
                    // many bytes as the value has characters, one byte per character in Cp037.
                    compareTo = new String(cache.toByteArray(), cache.toByteArray().length-input.available()+offset+pageOffset, value.length(), "Cp037"); //$NON-NLS-1$
                }
                else {
                    compareTo = new String(cache.toByteArray(), cache.toByteArray().length-input.available()+offset, value.length(), "Cp037"); //$NON-NLS-1$
                }
                // Operators 0 to 5 mean equal, not equal, greater, greater or equal, less and less
                // or equal under String.compareTo. With value "AB", input "AC" matches operator 2
                // but not 0.
                if( condition.getOperator().intValue() == 0 && compareTo.compareTo(value) == 0 ||
                    condition.getOperator().intValue() == 1 && compareTo.compareTo(value) != 0 ||
                    condition.getOperator().intValue() == 2 && compareTo.compareTo(value) > 0 ||
                    condition.getOperator().intValue() == 3 && compareTo.compareTo(value) >= 0 ||
                    condition.getOperator().intValue() == 4 && compareTo.compareTo(value) < 0 || 
                    condition.getOperator().intValue() == 5 && compareTo.compareTo(value) <= 0 )
                    break;
            }
            // The template page, its first device page, the field type descriptors and their
            // shared types, and the used operator control tables are copied as one extent so
            // references among them land on the copies.
            Extent collection = factory.createExtent();
            ((List)collection).add(oldLogicalPage);
            ((List)collection).add(((List)oldLogicalPage.getDevicePages()).get(0));
            for( Iterator segment = ((List)oldLogicalPage.getSegments()).iterator(); segment.hasNext(); ) {
                for( Iterator messageField = ((List)((MFSSegment)segment.next()).getMessageFields()).iterator(); messageField.hasNext(); ) {
                    MFSMessageField helper = (MFSMessageField)messageField.next();
                    if( helper.isSetInstanceTDBase() ) {
                        SimpleInstanceTD instanceTDBase = (SimpleInstanceTD)helper.getInstanceTDBase();
                        BaseTDType baseTDType = instanceTDBase.getSharedType();
                        ((List)collection).add(instanceTDBase);
                        ((List)collection).add(baseTDType);
                    }
                }
            }
            // copy only the operator control tables that are used
            MFSDevicePage devicePage = (MFSDevicePage)((List)oldLogicalPage.getDevicePages()).get(0);
            for( Iterator physicalPages=((List)devicePage.getPhysicalPages()).iterator(); physicalPages.hasNext(); ) {
                MFSPhysicalPage page = (MFSPhysicalPage)physicalPages.next();
                for( Iterator deviceFields=((List)page.getDeviceFields()).iterator(); deviceFields.hasNext(); ) {
                    MFSDeviceField deviceField = (MFSDeviceField)deviceFields.next();
                    if( deviceField.isSetOperatorControlTable() )
                        ((List)collection).add(deviceField.getOperatorControlTable());
                }
            }
            // The extent is made into a temporary resource named after the template page's ID and
            // copied; the new page and device page are then found by type in the copy.
            Resource resource = new EtoolsCopyUtility().copy(factory.makeResource("temp_"+((RefBaseObject)oldLogicalPage).refID(), collection), "temp_"+((RefBaseObject)oldLogicalPage).refID()); //$NON-NLS-1$ //$NON-NLS-2$
            MFSLogicalPage newLogicalPage = (MFSLogicalPage)resource.getExtent().getObjectByType(mfsp.getMFSLogicalPage());
            MFSDevicePage newDevicePage = (MFSDevicePage)resource.getExtent().getObjectByType(mfsp.getMFSDevicePage());
            ((List)message.getLogicalPages()).add(newLogicalPage);
            ((List)((MFSDivision)((List)((MFSDevice)((List)message.getFormat().getDevices()).get(0)).getDivisions()).get(0)).getDevicePages()).add((MFSDevicePage)newDevicePage);
            // copy type descriptor values from extent of new resource (which still has instance tds & shared types populated)
            Collection instanceTDBases = resource.getExtent().getObjectsByType(tdp.getSimpleInstanceTD());
            Collection baseTDTypes = resource.getExtent().getObjectsByType(tdp.getBaseTDType());
            if( instanceTDBases != null )
                ((List)((RefBaseObject)message).refExtent()).addAll(instanceTDBases);
            if( baseTDTypes != null )
                ((List)((RefBaseObject)message).refExtent()).addAll(baseTDTypes);
            // Go through inherited objectRefs in newDevice and make them point to newly created physical pages and device fields
            MFSDevice currentDevice = (MFSDevice)((RefBaseObject)devicePage).refContainer().refContainer();
            // The card field is carried over only if it lies on this template device page. Its
            // physical page index and field index are reused on the new device page, so card at
            // page 1 field 3 becomes the new page 1 field 3; this relies on the copy keeping page
            // and field order.
            if( currentDevice.isSetCard() && (MFSDevicePage)currentDevice.getCard().refContainer().refContainer() == devicePage ) {
                int pageIndex = ((List)devicePage.getPhysicalPages()).indexOf(currentDevice.getCard().refContainer());
                int fieldIndex = ((List)((MFSPhysicalPage)((List)devicePage.getPhysicalPages()).get(pageIndex)).getDeviceFields()).indexOf(currentDevice.getCard());
                ((MFSDevice)((RefBaseObject)newDevicePage).refContainer().refContainer()).setCard((MFSDeviceField)((List)((MFSPhysicalPage)((List)newDevicePage.getPhysicalPages()).get(pageIndex)).getDeviceFields()).get(fieldIndex));
            }
            // Same index mapping as for the card, applied to the pen field.
            if( currentDevice.isSetPen() && (MFSDevicePage)currentDevice.getPen().refContainer().refContainer() == devicePage ) {
                int pageIndex = ((List)devicePage.getPhysicalPages()).indexOf(currentDevice.getPen().refContainer());
                int fieldIndex = ((List)((MFSPhysicalPage)((List)devicePage.getPhysicalPages()).get(pageIndex)).getDeviceFields()).indexOf(currentDevice.getPen());
                ((MFSDevice)((RefBaseObject)newDevicePage).refContainer().refContainer()).setPen((MFSDeviceField)((List)((MFSPhysicalPage)((List)newDevicePage.getPhysicalPages()).get(pageIndex)).getDeviceFields()).get(fieldIndex));
            }
            // Each system message field on this template device page is mapped by index and
            // appended to the new device's list; fields on other device pages give index -1 and
            // are skipped.
            for( Iterator field = ((List)currentDevice.getSystemMessage()).iterator(); field.hasNext(); ) {
                MFSDeviceField helper = (MFSDeviceField)field.next();
                int pageIndex = ((List)devicePage.getPhysicalPages()).indexOf(helper.refContainer());
                if( pageIndex != -1 ) {
                    int fieldIndex = ((List)((MFSPhysicalPage)((List)devicePage.getPhysicalPages()).get(pageIndex)).getDeviceFields()).indexOf(helper);
                    ((List)((MFSDevice)((RefBaseObject)newDevicePage).refContainer().refContainer()).getSystemMessage()).add((MFSDeviceField)((List)((MFSPhysicalPage)((List)newDevicePage.getPhysicalPages()).get(pageIndex)).getDeviceFields()).get(fieldIndex));
                }
            }

            // The function key list itself was kept in the copy, so only its device field is
            // repointed, again by page and field index.
            if( currentDevice.isSetFunctionKeyList() && (MFSDevicePage)currentDevice.getFunctionKeyList().getDeviceField().refContainer().refContainer() == devicePage ) {
                int pageIndex = ((List)devicePage.getPhysicalPages()).indexOf(currentDevice.getFunctionKeyList().getDeviceField().refContainer());
                int fieldIndex = ((List)((MFSPhysicalPage)((List)devicePage.getPhysicalPages()).get(pageIndex)).getDeviceFields()).indexOf(currentDevice.getFunctionKeyList().getDeviceField());
                ((MFSDevice)((RefBaseObject)newDevicePage).refContainer().refContainer()).getFunctionKeyList().setDeviceField((MFSDeviceField)((List)((MFSPhysicalPage)((List)newDevicePage.getPhysicalPages()).get(pageIndex)).getDeviceFields()).get(fieldIndex));
            }
            ((RefBaseObject)newLogicalPage).refSetID("MFSLogicalPage_"+((List)message.getLogicalPages()).size()+"_"+attribute.nextIndex()); //$NON-NLS-1$ //$NON-NLS-2$
            ((RefBaseObject)newDevicePage).refSetID("MFSDevicePage_"+((List)message.getLogicalPages()).size()+"_"+attribute.nextIndex()); //$NON-NLS-1$ //$NON-NLS-2$
            try {
                // Consumes this page's segments from input and stores the decoded values in the
                // new page's device fields.
                read(newLogicalPage, option, input);
            }
            catch(IOException e) { // Should never happen
                // Reading from the in-memory buffer is not expected to fail, so an IOException is
                // rethrown unchecked with the INTERNAL_ERROR text.
                Object[] args = new Object[1];
                args[0] = e.toString();
                throw new RuntimeException(MFSResourceBundle.getMFSBundle().getString("INTERNAL_ERROR", args)); //$NON-NLS-1$
            }
        }
        // Clearing the buffer keeps later getMFSMessage calls from decoding the same bytes again.
        cache = null;
    }
    /**
     * The first segment of the page is read without checks; each further template segment is read
     * only while more than four bytes remain and the next segment's header lacks the 0x40 bit in
     * its fourth byte. Template segments with no matching input keep their device field values.
     */
    private void read(MFSLogicalPage logicalPage, int option, InputStream stream) throws IOException {
        Iterator segment = ((List)logicalPage.getSegments()).iterator();
        read((MFSSegment)segment.next(), option, stream);
        while( segment.hasNext() ) {
            // Four bytes or fewer cannot hold a segment with data, so the page ends here.
            if( stream.available() <= 4 ) {
                return;
            }
            // the fourth byte of the next segment header holds the option flags
            stream.mark(5); // mark is used to go back up to four bytes so this has to be a number greater than four
            stream.read();
            stream.read(); 
            stream.read();
            byte lastByte = (byte)stream.read();
            stream.reset();
            // A set 0x40 bit ends this page with the peeked header left unread, so the next pass
            // of populateOutputMessage begins its page at that header.
            if((byte)(lastByte & 0x40) == (byte)0x40 ) {
                return;
            }
            read((MFSSegment)segment.next(), option, stream);
        }
    }
    /**
     * A segment header is a two-byte big-endian length that includes the four header bytes, then
     * two flag bytes that are read but not used here. Field data is then read from a separate
     * stream over just this segment's bytes, so fields cannot run into the next segment.
     */
    private void read(MFSSegment segment, int option, InputStream stream) throws IOException {
        short termByte1 = (short)stream.read();
        short termByte2 = (short)stream.read();
        // High byte then low byte: 0x00 and 0x0A give a length of 10, leaving 6 data bytes.
        short segmentLength = (short)((short)(((int)termByte1 << 8) + (int)((int)termByte2 << 0)));
        short flags = (short)stream.read();
        short flags2 = (short)stream.read();
        // A length of 4 or less means a header with no data; no fields are updated.
        if( segmentLength <= 4 ) {
            return;
        }
        byte[] bytes = new byte[segmentLength-4];
        stream.read(bytes, 0, segmentLength-4);
        if( segmentLength == 5 && bytes[0] == (byte)0x3F ) { // segment holding only X'3F'
            return;
        }
        ByteArrayInputStream messageFieldStream = new ByteArrayInputStream(bytes);
        // Fields are read in template order, each taking its bytes from where the previous one
        // stopped; fields left without bytes see end of stream.
        for( Iterator messageField = ((List)segment.getMessageFields()).iterator(); messageField.hasNext(); ) {
            MFSMessageField field = (MFSMessageField)messageField.next();
            read(field, option, messageFieldStream);
        }
    }
    /**
     * Decodes one field: computes its attribute and data byte counts from the template, reads
     * attribute bytes and then data bytes until X'3F' or end of input, applies the attributes,
     * pads or trims the data to the field's length, and finally sizes and fills a copy for each
     * device field and stores it as that device field's value.
     */
    private void read(MFSMessageField messageField, int option, InputStream stream) throws IOException {
        int length = 1;
        // Cp037 applies unless the field's shared type is a StringTD with its own code page.
        String codepage = "Cp037"; //$NON-NLS-1$
        // get codepage of the shared type
        InstanceTDBase instanceTD = ((TDLangElement)messageField).getInstanceTDBase();
        if( instanceTD instanceof SimpleInstanceTD ) {
            BaseTDType baseTD = ((SimpleInstanceTD)instanceTD).getSharedType();
            if( baseTD instanceof StringTD ) {
                StringTD stringType = (StringTD)baseTD;
                if( stringType.isSetCodepage() )
                    codepage = stringType.getCodepage();
            }
        }
        try{
            byte[] bytes = null;
            byte[] bytesLength;
            int literalLength;
            if( !messageField.isSetSystemLiteral() ) {
                // length of field, including attributes
                length = 1;
                // Length is clamped to 1..8000, so -5 becomes 1 and 9000 becomes 8000; with no
                // length a literal's encoded byte count is used, else 1.
                if( messageField.isSetLength() ) {
                    if( messageField.getLength().intValue() < 0 )
                        length = 1;
                    else if( messageField.getLength().intValue() > 8000 )
                        length = 8000;
                    else
                        length = messageField.getLength();
                }
                // length = length of literal
                else if( messageField.isSetLiteral() ) {
                    length = messageField.getLiteral().getBytes(codepage).length;
                }

                // Attribute bytes are 2 for basic attributes plus 2 per extended pair, one pair
                // when the count is outside 1..6. Length 10 with attributes and 2 extended pairs
                // gives 6 attribute bytes and 4 data bytes.
                int attributeLength = 0;
                if( messageField.isSetAttributes() && messageField.getAttributes() ) attributeLength += 2;
                if( messageField.isSetExtendedAttributes() ) {
                    if( messageField.getExtendedAttributes().intValue() >= 1 && 
                    messageField.getExtendedAttributes().intValue() <= 6 )
                        attributeLength += (messageField.getExtendedAttributes().intValue()*2);
                    else
                        attributeLength += 2;
                }
                literalLength = length - attributeLength;
                // When attributes exceed the field length, attribute bytes shrink to the whole
                // length and no data is read: length 3 against 6 attribute bytes gives 3 and 0.
                if( literalLength < 0 ) {
                    attributeLength += literalLength;
                    literalLength = 0;
                }
                // read in attributes
                byte[] validBytes = new byte[attributeLength];
                int readByte = 0;
                int i=0;
                // On end of input or X'3F' the attribute array is cut to the bytes read before the
                // marker.
                while( i<attributeLength ) {
                    readByte = stream.read() ;
                    // check for end of segment
                    if( readByte == -1 || readByte == 0x3F ) { // found X'3F' marking end of segment or end of input message so strip & quit
                        byte[] newBytes = new byte[i];
                        System.arraycopy(validBytes, 0, newBytes, 0, i);
                        validBytes = newBytes;
                        break;
                    }
                    validBytes[i] = (byte)readByte;
                    i++;
                }
                // The marker itself counts as one of the attribute bytes, so the rest are skipped:
                // 6 attribute bytes with X'3F' as the third leaves 2 valid bytes and skips 3 more.
                if( readByte == 0x3F ) { // skip the remaining attribute bytes after X'3F'
                    for( int j=0; j<attributeLength-validBytes.length-1; j++ ) {
                        readByte = stream.read();
                    }
                }
                // Literal fields take their value from the template literal and consume no data
                // bytes from the stream.
                if( messageField.isSetLiteral() ) {
                    bytes = messageField.getLiteral().getBytes(codepage);
                }
                else {
                    bytes = new byte[literalLength];
                    //check for end of segment
                    if( readByte != -1 && readByte != 0x3F ){ //check for X'3F'
                        readByte = 0;
                        i = 0;
                        while( i<literalLength ) {
                            readByte = stream.read() ;
                            // As with attributes, data is cut to the bytes read before the marker
                            // or end of input.
                            if( readByte == -1 || readByte == 0x3F ) { //found X'3F' marking end of segment or end of input message so strip & quit
                                byte[] newBytes = new byte[i];
                                System.arraycopy(bytes, 0, newBytes, 0, i);
                                bytes = newBytes;
                                break;
                            }
                            bytes[i] = (byte)readByte;
                            i++;
                        }
                        // Skips the data bytes still owed after the marker, counting the marker as
                        // one of them.
                        if( readByte == 0x3F ) { // if we ran into X'3F', eat remaining literal bytes
                            for( int j=0; j<literalLength-bytes.length-1; j++ ) {
                                readByte = stream.read();
                            }
                        }
                    }
                    else {
                        // After the attribute read stopped early, the field has no data, and up to
                        // literalLength further bytes are read and discarded.
                        bytes = new byte[0];
                        for( i=0; i<literalLength; i++ ) 
                            stream.read();
                    }
                }
                // Attributes are applied even when cut short; decodeAttributeBytes ignores fewer
                // than two bytes.
                if( attributeLength > 0 )
                    decodeAttributeBytes(messageField, validBytes); //decode & apply attribute value
            }
            else {
                // A system literal reads nothing from the stream; its generated text sets
                // literalLength, so no padding happens below.
                bytesLength = decodeSystemLiteral(messageField.getValueSystemLiteral()).getBytes(codepage);
                literalLength=bytesLength.length;
                bytes = bytesLength;
            }
            // The code page's space byte pads short values.
            byte space = " ".getBytes(codepage)[0]; //$NON-NLS-1$
            if( bytes.length != literalLength ) {
                byte[] newbytes = new byte[literalLength];
                // Justify 1 aligns right: "AB" in 5 bytes becomes three spaces then "AB", and
                // "ABCDEFG" keeps its rightmost five bytes "CDEFG". Other values align left,
                // padding or cutting at the end.
                if( messageField.isSetJustify() && messageField.getJustify().intValue() == 1 ) {
                    if( bytes.length <= literalLength ) {
                        System.arraycopy(bytes, 0, newbytes, literalLength-bytes.length, bytes.length);
                        for( int j=0; j<literalLength-bytes.length; j++ )
                            newbytes[j] = space;
                    }
                    else
                        System.arraycopy(bytes, bytes.length-literalLength, newbytes, 0, literalLength);
                }
                else {
                    if( bytes.length <= literalLength ) {
                        System.arraycopy(bytes, 0, newbytes, 0, bytes.length);
                        for( int j=bytes.length; j<newbytes.length; j++ )
                            newbytes[j] = space;
                    }
                    else
                        System.arraycopy(bytes, 0, newbytes, 0, literalLength);
                }
                bytes = newbytes;
            }
            // Each device field gets its own copy of the data, sized to that device field's
            // length.
            Iterator deviceFieldsIterator = messageField.getDeviceFields().iterator();
            while(deviceFieldsIterator.hasNext()) {
                MFSDeviceField deviceField = (MFSDeviceField)deviceFieldsIterator.next();
                // Device field length uses the same 1..8000 clamp as the message field length.
                length = 1;
                if( deviceField.isSetLength() ) {
                    if( deviceField.getLength().intValue() < 0 )
                        length = 1;
                    else if( deviceField.getLength().intValue() > 8000 )
                        length = 8000;
                    else
                        length = deviceField.getLength();
                }
                // Padding defaults to the space byte when the device page sets no fill or an
                // unrecognized one.
                byte fill = space;
                MFSDevicePage devicePage = (MFSDevicePage)deviceField.refContainer().refContainer();
                if( !devicePage.isSetFill() )
                    ;
                else if( devicePage.getFill().equalsIgnoreCase("NULL") || devicePage.getFill().equalsIgnoreCase("X'3F'") || devicePage.getFill().equalsIgnoreCase("PT") ) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    if( length > bytes.length )
                        length = bytes.length;
                }
                else if( devicePage.getFill().startsWith("C") ) { //$NON-NLS-1$
                    // A four-character fill such as "C'*'" uses its third character as the pad
                    // byte in the field's code page.
                    if( devicePage.getFill().length() == 4 ) {
                        fill = String.valueOf(devicePage.getFill().charAt(2)).getBytes(codepage)[0];
                    }
                }
                else if( devicePage.getFill().startsWith("X") ) { //$NON-NLS-1$
                    // A five-character fill such as "X'5C'" uses the two hex digits between the
                    // quotes as the pad byte.
                    if( devicePage.getFill().length() == 5 ) {
                        fill = Integer.decode("0x"+devicePage.getFill().substring(2,4)).byteValue(); //$NON-NLS-1$
                    }
                }
                else if( devicePage.getFill().equalsIgnoreCase("NONE") ) { //$NON-NLS-1$
                    // With fill NONE the message's own fill decides; the message is found three
                    // containers above the message field.
                    MFSMessage grandFatherMessage = (MFSMessage)((RefBaseObject)messageField).refContainer().refContainer().refContainer();
                    if( !grandFatherMessage.isSetFill() )
                        ;
                    else if( grandFatherMessage.getFill().equalsIgnoreCase("NULL") || grandFatherMessage.getFill().equalsIgnoreCase("PT") ) { //$NON-NLS-1$ //$NON-NLS-2$
                        if( length > bytes.length )
                            length = bytes.length;
                    }
                    else if( grandFatherMessage.getFill().startsWith("C") ) { //$NON-NLS-1$
                        if( grandFatherMessage.getFill().length() == 4 ) {
                            fill = String.valueOf(grandFatherMessage.getFill().charAt(2)).getBytes(codepage)[0];
                        }
                    }
                }
                // Same justification rules as above, using the chosen fill byte and the device
                // field length.
                if( bytes.length != length ) {
                    byte[] newbytes = new byte[length];
                    if( messageField.isSetJustify() && messageField.getJustify().intValue() == 1 ) {
                        if( bytes.length <= length ) {
                            System.arraycopy(bytes, 0, newbytes, length-bytes.length, bytes.length);
                            for( int j=0; j<length-bytes.length; j++ )
                                newbytes[j] = fill;
                        }
                        else
                            System.arraycopy(bytes, bytes.length-length, newbytes, 0, length);
                    }
                    else {
                        if( bytes.length <= length ) {
                            System.arraycopy(bytes, 0, newbytes, 0, bytes.length);
                            for( int j=bytes.length; j<newbytes.length; j++ )
                                newbytes[j] = fill;
                        }
                        else
                            System.arraycopy(bytes, 0, newbytes, 0, length);
                    }
                    bytes = newbytes;
                }
                // The stored value is the bytes decoded with the field's code page.
                String value = new String(bytes, codepage); // device fields are always strings
                deviceField.setValue(value);
            }
        }
        catch(UnsupportedEncodingException e) {
            Object[] args = new Object[1];
            args[0] = codepage;
            throw new RuntimeException(MFSResourceBundle.getMFSBundle().getString("UNSUPPORTED_ENCODING", args)); //$NON-NLS-1$
        }
    }
    /**
     * Only the logical page at logicalPageIndex is written; an index out of range writes no bytes
     * and raises no error.
     */
    public void write(OutputStream outputStream) throws IOException {
        int option = 1;
        if( message.isSetOption() ) {
            option = message.getValueOption();
        }
        // Option 3 is rejected before any byte is written.
        if( option == 3 ) {
            throw new RuntimeException(MFSResourceBundle.getMFSBundle().getString("UNSUPPORTED_OPTION")); //$NON-NLS-1$
        }
        if( logicalPageIndex >= 0 && ((List)message.getLogicalPages()).size() > logicalPageIndex ) {
            MFSLogicalPage logicalPage = (MFSLogicalPage)((List)message.getLogicalPages()).get(logicalPageIndex);
            write(logicalPage, option, outputStream);
        }
    }
    /**
     * Option 2 writes a segment with no modified field as a five-byte placeholder held on a stack
     * until a later segment has modified data, so trailing segments without modified data are not
     * written at all. Popping reverses placeholder order, which has no effect since every
     * placeholder holds the same five bytes.
     */
    private void write(MFSLogicalPage logicalPage, int option, OutputStream stream) throws IOException {
        if ( option == 2 ) {
            Stack stack = new Stack();
            for( Iterator iterator = logicalPage.getSegments().iterator(); iterator.hasNext(); ) {
                MFSSegment segment = (MFSSegment)iterator.next();
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                if (!write(segment, option, outputStream)) {
                    stack.push(outputStream); // held back until a later segment has data
                }
                else {
                    while (!stack.empty()) {
                        ByteArrayOutputStream st = (ByteArrayOutputStream)stack.pop();
                        st.writeTo(stream);
                    }
                    outputStream.writeTo(stream);
                }
            }
        }
        else { // other options write every segment
            // For options other than 2, each segment with any bytes is written straight to the
            // stream, modified or not.
            for( Iterator iterator = ((List)logicalPage.getSegments()).iterator(); iterator.hasNext(); ) {
                MFSSegment segment = (MFSSegment)iterator.next();
                write(segment, option, stream);
            }
        }
    }
    /**
     * Field bytes are built in a buffer first so the segment length is known before the header.
     * Returns true when any field supplied modified device data.
     */
    private boolean write(MFSSegment segment, int option, OutputStream stream) throws IOException {
        boolean writeSegment = false;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        for( Iterator iterator = ((List)segment.getMessageFields()).iterator(); iterator.hasNext(); ) {
            MFSMessageField messageField = (MFSMessageField)iterator.next();
            // Every field is written even after one returns true, so the buffer always holds the
            // whole segment.
            if (write(messageField, option, outputStream))
                writeSegment = true;    
        }
        if (option == 2 && !writeSegment) {
            // 5 bytes = 2 bytes segment length + 2 bytes flags + 1 X'3F'
            int len = 5; // no fields, so write out 5 byte segment with no data
            // Header bytes: two-byte big-endian length, a zero byte, then the option byte.
            stream.write((byte) ((len >>> 8) & 0xFF));
            stream.write((byte) ((len >>> 0) & 0xFF));
            stream.write(0x00); // segment sequence #
            stream.write(option); // option
            stream.write(0x3F); // if there are no fields, this goes where the first field would be
        }
        else if ((outputStream.size() > 0)) {
            // Length counts the four header bytes: 12 field bytes give 16, written as 0x00 0x10
            // then 0x00 and the option.
            short len = (short)(outputStream.size() + 4); // 2 bytes for len + 2 bytes option
            stream.write((byte) ((len >>> 8) & 0xFF));
            stream.write((byte) ((len >>> 0) & 0xFF));
            stream.write(0x00); // segment sequence #
            stream.write(option); // option
            outputStream.writeTo(stream);
        }
        return writeSegment;
    }
    // write out field to output stream based on option
    private boolean write(MFSMessageField messageField, int option, OutputStream stream) throws IOException {
        int length = 1;
        boolean isModified = false;
        boolean isLiteral = false;
        String codepage = "Cp037"; //$NON-NLS-1$
        // get codepage of the shared type
        InstanceTDBase instanceTD = ((TDLangElement)messageField).getInstanceTDBase();
        if( instanceTD instanceof SimpleInstanceTD ) {
            BaseTDType baseTD = ((SimpleInstanceTD)instanceTD).getSharedType();
            if( baseTD instanceof StringTD ) {
                StringTD stringType = (StringTD)baseTD;
                if( stringType.isSetCodepage() )
                    codepage = stringType.getCodepage();
            }
        }
        try{
            // Same 1..8000 clamp and literal fallback as the read path, so both directions agree
            // on field size.
            if (messageField.isSetLength()) {
                if( messageField.getLength().intValue() < 0 )
                    length = 1;
                else if( messageField.getLength().intValue() > 8000 )
                    length = 8000;
                else
                    length = messageField.getLength();
            }
            else if (messageField.isSetLiteral()) {
                length = messageField.getLiteral().getBytes(codepage).length;
            }
            String value = null;
            if (((List)messageField.getDeviceFields()).size() > 0 ) {
                // The device page is found through the first device field's physical page.
                MFSDevicePage devicePage = (MFSDevicePage)((MFSDeviceField)((List)messageField.getDeviceFields()).get(0)).refContainer().refContainer();
                // With multiple physical page input, a modified field on any physical page counts,
                // and a later one in the list overrides an earlier one.
                if( devicePage.isSetMultiplePhysicalPageInput() && devicePage.getMultiplePhysicalPageInput() ) {
                    // print out any modified data in whole field
                    for( Iterator iterator = messageField.getDeviceFields().iterator(); iterator.hasNext(); ) {
                        MFSDeviceField deviceField = (MFSDeviceField)iterator.next();
                        if( deviceField.getAttributes().isSetModified() && deviceField.getAttributes().getModified() ) {
                            value = deviceField.getValue();
                            isModified = true;
                        }
                    }
                }
                else {
                    // only device fields on the selected physical page count
                    MFSPhysicalPage physicalPage = (MFSPhysicalPage)((List)devicePage.getPhysicalPages()).get(physicalPageIndex);
                    for( Iterator iterator = messageField.getDeviceFields().iterator(); iterator.hasNext(); ) {
                        MFSDeviceField deviceField = (MFSDeviceField)iterator.next();
                        // Otherwise device fields outside the physical page at physicalPageIndex
                        // are ignored.
                        if( (MFSPhysicalPage)deviceField.refContainer() != physicalPage )
                            continue;
                        if( deviceField.getAttributes().isSetModified() && deviceField.getAttributes().getModified() ) {
                            value = deviceField.getValue();
                            isModified = true;
                        }
                    }
                }
            }
            // A literal is used only when no device field supplied modified data.
            if (!isModified && messageField.isSetLiteral()) {
                value = messageField.getLiteral();
                isLiteral = true;
            }
            byte[] bytes = null;
            if (value == null)
                bytes = new byte[0];
            else
                bytes = value.getBytes(codepage);
            int attributeLength = 0;
            if( messageField.isSetAttributes() && messageField.getAttributes() ) attributeLength += 2;
            if( messageField.isSetExtendedAttributes() ) {
                if( messageField.getExtendedAttributes().intValue() >= 1 && 
                    messageField.getExtendedAttributes().intValue() <= 6 )
                    attributeLength += (messageField.getExtendedAttributes().intValue()*2);
                else
                    attributeLength += 2;
            }
            // Attribute bytes reduce the data length exactly as on the read path, shrinking when
            // they exceed the field length.
            int literalLength = length - attributeLength;
            if( literalLength < 0 ) {
                attributeLength += literalLength;
                literalLength = 0;
            }
            byte space = " ".getBytes(codepage)[0]; //$NON-NLS-1$
            byte fill = space;
            if( messageField.isSetFill() ) {
                if( messageField.getFill().equalsIgnoreCase("NULL") || messageField.getFill().equalsIgnoreCase("X'3F'") ) { //$NON-NLS-1$ //$NON-NLS-2$
                    // A NULL or X'3F' fill drops an unmodified non-literal field entirely,
                    // attributes included, and otherwise cuts the data length to the value's
                    // length so no padding is added.
                    if( !isModified && !isLiteral ) { //if not modified && not a literal, then set to zero length.
                        literalLength = 0;
                        attributeLength = 0;
                    }
                    else if( bytes.length < literalLength ) //if contains a value -> length == min bytes.length & literalLength. 
                        literalLength = bytes.length;
                }
                else if( messageField.getFill().startsWith("C") ) { //$NON-NLS-1$
                    // Same fill forms as the device page: "C'x'" pads with x, and "X'hh'" pads
                    // with the hex byte.
                    if( messageField.getFill().length() == 4 ) {
                        fill = String.valueOf(messageField.getFill().charAt(2)).getBytes(codepage)[0];
                    }
                }
                else if( messageField.getFill().startsWith("X") ) { //$NON-NLS-1$
                    if( messageField.getFill().length() == 5 ) {
                        fill = Integer.decode("0x"+messageField.getFill().substring(2,4)).byteValue(); //$NON-NLS-1$
                    }
                }
            }
            if( bytes.length != literalLength ) {
                byte[] newbytes = new byte[literalLength];
                // Justify 1 keeps the rightmost bytes or pads on the left; other values keep the
                // leftmost bytes or pad on the right.
                if( messageField.isSetJustify() && messageField.getJustify().intValue() == 1 ) {
                    if( bytes.length <= literalLength ) {
                        System.arraycopy(bytes, 0, newbytes, literalLength-bytes.length, bytes.length);
                        for( int i=0; i<literalLength-bytes.length; i++ )
                            newbytes[i] = fill;
                    }
                    else
                        System.arraycopy(bytes, bytes.length-literalLength, newbytes, 0, literalLength);
                }
                else {
                    if( bytes.length <= literalLength ) {
                        System.arraycopy(bytes, 0, newbytes, 0, bytes.length);
                        for( int i=bytes.length; i<newbytes.length; i++ )
                            newbytes[i] = fill;
                    }
                    else
                        System.arraycopy(bytes, 0, newbytes, 0, literalLength);
                }
                bytes = newbytes;
            }
            // Attribute positions carry spaces, not attribute values: 2 attribute bytes and data
            // "AB" produce two spaces followed by "AB".
            if( attributeLength > 0 ) {
                // attribute bytes are written as spaces
                byte[] newbytes = new byte[literalLength+attributeLength];
                System.arraycopy(bytes, 0, newbytes, attributeLength, literalLength);
                for( int i=0; i<attributeLength; i++ )
                    newbytes[i] = space;
                bytes = newbytes;
            }
            stream.write(bytes);
            // The result drives option 2's choice of writing the segment or holding it back as a
            // placeholder.
            return isModified;
        }
        catch(UnsupportedEncodingException e) {
            // An unknown code page becomes an unchecked exception naming that code page.
            Object[] args = new Object[1];
            args[0] = codepage;
            throw new RuntimeException(MFSResourceBundle.getMFSBundle().getString("UNSUPPORTED_ENCODING", args)); //$NON-NLS-1$
        }
    }
}
