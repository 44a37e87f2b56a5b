/*
 * Converts a RecordSequencesModel to a compact XML string and back. convertToModel parses the text
 * with the JDK DOM parser, checks the root tag, and walks the child elements, building sequences,
 * record writes and indicator data through the model's setters. Tags it does not know are skipped.
 * convertToString builds the text by hand in a StringBuffer, in a fixed order, escaping attribute
 * values and leaving out any attribute whose value is null. Reading turns a missing attribute into
 * null and writing skips null, so absent values stay absent after a round trip.
 */
package com.ibm.etools.iseries.dds.tui.recordsequences;

import com.ibm.etools.iseries.dds.dom.DdsModel;

import java.io.StringReader;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads and writes the record sequences XML kept in the DDS member's "RS" special comment:
 * record-sequences { named-data { indicator-data(id, indicators) }, sequence(name) { device(type, width,
 * height), property(name, value), record-write(record-format, indicator-data) { property, indicator-data,
 * field-data { field(name, value) } } } }.
 */
public class RecordSequencesXml implements IRecordSequencesConstants {

	/** The model in the XML, or null when it does not parse. */
	public static RecordSequencesModel convertToModel(String strXml, DdsModel ddsModel) {
		Element root;
		try {
			// The feature makes parsing reject any DOCTYPE declaration. It is set inside the try,
			// so a parser that refuses the feature also makes the method return null, just as
			// malformed XML does.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
			root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(strXml))).getDocumentElement();
		} catch (Exception e) {
			return null;
		}
		// A well-formed document with any other root tag also gives null.
		if (!TAG_RECORD_SEQUENCES.equals(root.getTagName()))
			return null;
		RecordSequencesModel model = new RecordSequencesModel();
		for (Element child : children(root)) {
			if (TAG_NAMED_DATA.equals(child.getTagName())) {
				for (Element data : children(child))
					if (TAG_INDICATOR_DATA.equals(data.getTagName()))
						model.addNamedIndicatorData(readIndicatorData(data));
			} else if (TAG_SEQUENCE.equals(child.getTagName())) {
				RecordSequencesSequence sequence = new RecordSequencesSequence();
				sequence.setName(attr(child, ATTRIBUTE_NAME));
				for (Element e : children(child)) {
					String tag = e.getTagName();
					// Width and height fall back to 80 and 24 when they are missing or not
					// numbers. These match the defaults of RecordSequencesDevice's one-argument
					// constructor.
					if (TAG_DEVICE.equals(tag))
						sequence.setDevice(new RecordSequencesDevice(attr(e, ATTRIBUTE_TYPE), toInt(attr(e, ATTRIBUTE_WIDTH), 80), toInt(attr(e, ATTRIBUTE_HEIGHT), 24)));
					else if (TAG_PROPERTY.equals(tag))
						sequence.setPropertyValue(attr(e, ATTRIBUTE_NAME), attr(e, ATTRIBUTE_VALUE));
					else if (TAG_RECORD_WRITE.equals(tag)) {
						// Each write is linked back to its sequence before it is added, so
						// getSequence works on loaded writes.
						RecordSequencesRecordWrite write = readRecordWrite(e, ddsModel);
						write.setSequence(sequence);
						sequence.addRecordWrite(write);
					}
				}
				model.addSequence(sequence);
			}
		}
		return model;
	}

	protected static RecordSequencesRecordWrite readRecordWrite(Element e, DdsModel ddsModel) {
		RecordSequencesRecordWrite write = new RecordSequencesRecordWrite(ddsModel);
		// The indicator-data attribute holds the ID of a named set. An indicator-data child
		// element holds the write's own indicators, and a write can have both.
		write.setRecordFormatName(attr(e, ATTRIBUTE_RECORD_FORMAT));
		write.setNamedIndicatorDataID(attr(e, ATTRIBUTE_INDICATOR_DATA));
		for (Element c : children(e)) {
			String tag = c.getTagName();
			if (TAG_PROPERTY.equals(tag))
				write.setPropertyValue(attr(c, ATTRIBUTE_NAME), attr(c, ATTRIBUTE_VALUE));
			else if (TAG_INDICATOR_DATA.equals(tag))
				write.setIndicatorData(readIndicatorData(c));
			else if (TAG_FIELD_DATA.equals(tag)) {
				RecordSequencesFieldData data = new RecordSequencesFieldData();
				for (Element f : children(c))
					if (TAG_FIELD.equals(f.getTagName()))
						data.setFieldValue(attr(f, ATTRIBUTE_NAME), attr(f, ATTRIBUTE_VALUE));
				write.setFieldData(data);
			}
		}
		return write;
	}

	protected static RecordSequencesIndicatorData readIndicatorData(Element e) {
		RecordSequencesIndicatorData data = new RecordSequencesIndicatorData();
		data.setID(attr(e, ATTRIBUTE_ID));
		// A missing indicators attribute gives null, and setIndicatorsFromString turns null into
		// an empty set.
		data.setIndicatorsFromString(attr(e, ATTRIBUTE_INDICATORS));
		return data;
	}

	public static String convertToString(RecordSequencesModel model) {
		StringBuffer sb = new StringBuffer();
		sb.append('<').append(TAG_RECORD_SEQUENCES).append('>');
		// named-data is written only when at least one named set exists. When it is absent, the
		// reader leaves the list empty.
		if (!model.getNamedIndicatorDataList().isEmpty()) {
			sb.append('<').append(TAG_NAMED_DATA).append('>');
			for (RecordSequencesIndicatorData data : model.getNamedIndicatorDataList())
				writeIndicatorData(sb, data);
			sb.append("</").append(TAG_NAMED_DATA).append('>'); //$NON-NLS-1$
		}
		for (RecordSequencesSequence sequence : model.getSequenceList()) {
			sb.append('<').append(TAG_SEQUENCE);
			attr(sb, ATTRIBUTE_NAME, sequence.getName());
			sb.append('>');
			RecordSequencesDevice device = sequence.getDevice();
			if (device != null) {
				sb.append('<').append(TAG_DEVICE);
				attr(sb, ATTRIBUTE_TYPE, device.getType());
				attr(sb, ATTRIBUTE_WIDTH, String.valueOf(device.getWidth()));
				attr(sb, ATTRIBUTE_HEIGHT, String.valueOf(device.getHeight()));
				sb.append("/>"); //$NON-NLS-1$
			}
			writeProperties(sb, sequence.getProperties());
			// Inside a record write, properties are written first, then the write's own indicator
			// data, then field data. The reader accepts these children in any order.
			for (RecordSequencesRecordWrite write : sequence.getRecordWrites()) {
				sb.append('<').append(TAG_RECORD_WRITE);
				attr(sb, ATTRIBUTE_RECORD_FORMAT, write.getRecordFormatName());
				attr(sb, ATTRIBUTE_INDICATOR_DATA, write.getNamedIndicatorDataID());
				sb.append('>');
				writeProperties(sb, write.getProperties());
				// Own indicator data and field data are written only when they are set, so a write
				// loaded without them stays without them.
				if (write.getIndicatorData() != null)
					writeIndicatorData(sb, write.getIndicatorData());
				if (write.getFieldData() != null) {
					sb.append('<').append(TAG_FIELD_DATA).append('>');
					for (Map.Entry<String, String> field : write.getFieldData().getFieldValues().entrySet()) {
						sb.append('<').append(TAG_FIELD);
						attr(sb, ATTRIBUTE_NAME, field.getKey());
						attr(sb, ATTRIBUTE_VALUE, field.getValue());
						sb.append("/>"); //$NON-NLS-1$
					}
					sb.append("</").append(TAG_FIELD_DATA).append('>'); //$NON-NLS-1$
				}
				sb.append("</").append(TAG_RECORD_WRITE).append('>'); //$NON-NLS-1$
			}
			sb.append("</").append(TAG_SEQUENCE).append('>'); //$NON-NLS-1$
		}
		sb.append("</").append(TAG_RECORD_SEQUENCES).append('>'); //$NON-NLS-1$
		return sb.toString();
	}

	protected static void writeIndicatorData(StringBuffer sb, RecordSequencesIndicatorData data) {
		sb.append('<').append(TAG_INDICATOR_DATA);
		attr(sb, ATTRIBUTE_ID, data.getID());
		attr(sb, ATTRIBUTE_INDICATORS, data.getIndicatorsAsString());
		sb.append("/>"); //$NON-NLS-1$
	}

	protected static void writeProperties(StringBuffer sb, Map<String, String> properties) {
		for (Map.Entry<String, String> p : properties.entrySet()) {
			sb.append('<').append(TAG_PROPERTY);
			attr(sb, ATTRIBUTE_NAME, p.getKey());
			attr(sb, ATTRIBUTE_VALUE, p.getValue());
			sb.append("/>"); //$NON-NLS-1$
		}
	}

	protected static void attr(StringBuffer sb, String name, String value) {
		if (value == null)
			return;
		// Example: the value a<"b is written as name="a&lt;&quot;b". Apostrophes need no escaping
		// because the value sits in double quotes.
		sb.append(' ').append(name).append("=\""); //$NON-NLS-1$
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break; //$NON-NLS-1$
			case '<': sb.append("&lt;"); break; //$NON-NLS-1$
			case '>': sb.append("&gt;"); break; //$NON-NLS-1$
			case '"': sb.append("&quot;"); break; //$NON-NLS-1$
			default: sb.append(c);
			}
		}
		sb.append('"');
	}

	protected static String attr(Element e, String name) {
		// The hasAttribute check returns null for a missing attribute instead of the empty string
		// that getAttribute gives. This lets the setters, and the writer's null check, tell an
		// absent value from an empty one.
		return e.hasAttribute(name) ? e.getAttribute(name) : null;
	}

	protected static int toInt(String s, int iDefault) {
		try {
			// Integer.parseInt also throws NumberFormatException for null, so a missing attribute
			// gets the default too.
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return iDefault;
		}
	}

	protected static java.util.List<Element> children(Element e) {
		java.util.List<Element> list = new java.util.ArrayList<Element>();
		NodeList nodes = e.getChildNodes();
		// Only element nodes are kept, so whitespace text and comments between tags are ignored.
		for (int i = 0; i < nodes.getLength(); i++)
			if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE)
				list.add((Element) nodes.item(i));
		return list;
	}
}
