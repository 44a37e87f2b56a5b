// Stand-in for outside code: the DTD-to-XSD generator com.ibm.xtt.gen.dtd.xsd is not served; this small converter writes a no-namespace schema.
package com.ibm.xtt.gen.dtd.xsd.internal;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.wst.dtd.core.internal.emf.util.DTDUtil;

/** Converts a DTD file into an XML schema: one global element per element declaration. */
public class DTDToXSD {

	private String encoding;
	private String javaEncoding;

	/** Sets the encoding named in the XML declaration and the Java encoding used to write it. */
	public void setEncoding(String encoding, String javaEncoding) {
		this.encoding = encoding;
		this.javaEncoding = javaEncoding;
	}

	public void generate(String dtdFileName, OutputStream out) throws Exception {
		DTDUtil dtd = new DTDUtil();
		dtd.setexpandEntityReferences(true);
		dtd.parse(null, dtdFileName);
		String xmlEncoding = encoding == null || encoding.length() == 0 ? "UTF-8" : encoding; //$NON-NLS-1$
		Writer w = new OutputStreamWriter(out, javaEncoding != null ? javaEncoding : xmlEncoding);
		Map<String, String> models = new LinkedHashMap<String, String>();
		for (DTDUtil.ElementDecl e : dtd.getElementDeclarations())
			models.put(e.name, e.model);
		Map<String, List<DTDUtil.AttributeDecl>> atts = new LinkedHashMap<String, List<DTDUtil.AttributeDecl>>();
		for (DTDUtil.AttributeDecl a : dtd.getAttributeDeclarations()) {
			if (a.name.indexOf(':') >= 0 || a.name.equals("xmlns")) //$NON-NLS-1$
				continue; // prefixed names cannot be declared in a no-namespace schema
			if (!atts.containsKey(a.element))
				atts.put(a.element, new ArrayList<DTDUtil.AttributeDecl>());
			atts.get(a.element).add(a);
		}
		w.write("<?xml version=\"1.0\" encoding=\"" + xmlEncoding + "\"?>\n"); //$NON-NLS-1$ //$NON-NLS-2$
		w.write("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n"); //$NON-NLS-1$
		for (Map.Entry<String, String> e : models.entrySet()) {
			String name = e.getKey(), model = e.getValue().replaceAll("\\s", ""); //$NON-NLS-1$ //$NON-NLS-2$
			List<DTDUtil.AttributeDecl> list = atts.get(name);
			boolean text = model.equals("(#PCDATA)") || model.equals("(#PCDATA)*"); //$NON-NLS-1$ //$NON-NLS-2$
			if (text && list == null) {
				w.write(" <xsd:element name=\"" + name + "\" type=\"xsd:string\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			}
			w.write(" <xsd:element name=\"" + name + "\">\n"); //$NON-NLS-1$ //$NON-NLS-2$
			if (text) {
				w.write("  <xsd:complexType><xsd:simpleContent><xsd:extension base=\"xsd:string\">\n"); //$NON-NLS-1$
				writeAttributes(w, list);
				w.write("  </xsd:extension></xsd:simpleContent></xsd:complexType>\n"); //$NON-NLS-1$
			} else if (model.equals("ANY")) { //$NON-NLS-1$
				w.write("  <xsd:complexType mixed=\"true\"><xsd:sequence><xsd:any minOccurs=\"0\" maxOccurs=\"unbounded\" processContents=\"lax\"/></xsd:sequence>\n"); //$NON-NLS-1$
				writeAttributes(w, list);
				w.write("  </xsd:complexType>\n"); //$NON-NLS-1$
			} else if (model.equals("EMPTY")) { //$NON-NLS-1$
				w.write("  <xsd:complexType>\n"); //$NON-NLS-1$
				writeAttributes(w, list);
				w.write("  </xsd:complexType>\n"); //$NON-NLS-1$
			} else if (model.startsWith("(#PCDATA")) { //$NON-NLS-1$
				w.write("  <xsd:complexType mixed=\"true\"><xsd:choice minOccurs=\"0\" maxOccurs=\"unbounded\">\n"); //$NON-NLS-1$
				for (String ref : model.substring(9, model.lastIndexOf(')')).split("\\|")) //$NON-NLS-1$
					if (ref.length() > 0)
						w.write("   <xsd:element ref=\"" + ref + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
				w.write("  </xsd:choice>\n"); //$NON-NLS-1$
				writeAttributes(w, list);
				w.write("  </xsd:complexType>\n"); //$NON-NLS-1$
			} else {
				w.write("  <xsd:complexType>\n"); //$NON-NLS-1$
				int[] pos = { 0 };
				writeGroup(w, model, pos, "   "); //$NON-NLS-1$
				writeAttributes(w, list);
				w.write("  </xsd:complexType>\n"); //$NON-NLS-1$
			}
			w.write(" </xsd:element>\n"); //$NON-NLS-1$
		}
		w.write("</xsd:schema>\n"); //$NON-NLS-1$
		w.flush();
	}

	/** Writes the parenthesised group starting at pos[0] as xsd:sequence or xsd:choice. */
	private void writeGroup(Writer w, String model, int[] pos, String indent) throws Exception {
		pos[0]++; // '('
		List<String> items = new ArrayList<String>();
		String kind = "sequence"; //$NON-NLS-1$
		while (model.charAt(pos[0]) != ')') {
			char c = model.charAt(pos[0]);
			if (c == ',' || c == '|') {
				kind = c == '|' ? "choice" : "sequence"; //$NON-NLS-1$ //$NON-NLS-2$
				pos[0]++;
			} else if (c == '(') {
				java.io.StringWriter sub = new java.io.StringWriter();
				writeGroup(sub, model, pos, indent + " "); //$NON-NLS-1$
				items.add(sub.toString());
			} else {
				int start = pos[0];
				while ("(),|?*+".indexOf(model.charAt(pos[0])) < 0) //$NON-NLS-1$
					pos[0]++;
				String name = model.substring(start, pos[0]);
				items.add(indent + " <xsd:element ref=\"" + name + "\"" + occurs(model, pos) + "/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		pos[0]++; // ')'
		w.write(indent + "<xsd:" + kind + occurs(model, pos) + ">\n"); //$NON-NLS-1$ //$NON-NLS-2$
		for (String item : items)
			w.write(item);
		w.write(indent + "</xsd:" + kind + ">\n"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** Reads an occurrence indicator at pos[0], if any, as minOccurs/maxOccurs attributes. */
	private String occurs(String model, int[] pos) {
		char c = pos[0] < model.length() ? model.charAt(pos[0]) : ' ';
		if (c == '?' || c == '*' || c == '+')
			pos[0]++;
		return c == '?' ? " minOccurs=\"0\"" : c == '*' ? " minOccurs=\"0\" maxOccurs=\"unbounded\"" //$NON-NLS-1$ //$NON-NLS-2$
				: c == '+' ? " maxOccurs=\"unbounded\"" : ""; //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void writeAttributes(Writer w, List<DTDUtil.AttributeDecl> list) throws Exception {
		if (list == null)
			return;
		for (DTDUtil.AttributeDecl a : list) {
			String type = a.type.replaceAll("\\s", ""); //$NON-NLS-1$ //$NON-NLS-2$
			boolean enumerated = type.endsWith(")"); //$NON-NLS-1$
			StringBuilder s = new StringBuilder("   <xsd:attribute name=\"" + a.name + "\""); //$NON-NLS-1$ //$NON-NLS-2$
			if (!enumerated)
				s.append(" type=\"xsd:").append(type.equals("CDATA") ? "string" : type).append('"'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if ("#REQUIRED".equals(a.mode)) //$NON-NLS-1$
				s.append(" use=\"required\""); //$NON-NLS-1$
			else if (a.value != null)
				s.append("#FIXED".equals(a.mode) ? " fixed=\"" : " default=\"").append(escape(a.value)).append('"'); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (!enumerated) {
				w.write(s.append("/>\n").toString()); //$NON-NLS-1$
				continue;
			}
			w.write(s.append(">\n    <xsd:simpleType><xsd:restriction base=\"xsd:NMTOKEN\">\n").toString()); //$NON-NLS-1$
			for (String v : type.substring(type.indexOf('(') + 1, type.length() - 1).split("\\|")) //$NON-NLS-1$
				w.write("     <xsd:enumeration value=\"" + escape(v) + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			w.write("    </xsd:restriction></xsd:simpleType>\n   </xsd:attribute>\n"); //$NON-NLS-1$
		}
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}
}
