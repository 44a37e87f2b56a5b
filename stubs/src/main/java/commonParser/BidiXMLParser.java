/*
 * Stand-in for the maker's Bidi conversion table parser (commonParser), which no registry serves. It reads
 * a conversion table file of this form:
 *   <BidiConversion>
 *     <System name="Client" codepage="Cp1255" type="TYPE_IMPLICIT" orientation="ORIENTATION_LTR"
 *             swap="SWAP_YES" numerals="NUMERALS_NOMINAL" text="TEXT_NOMINAL"/>
 *     <System name="Server" codepage="IBM-424" type="TYPE_VISUAL" .../>
 *     <Conversion lamalef="LAMALEF_AUTO" seen="SEEN_AUTO" yehhamza="YEHHAMZA_AUTO"
 *                 tashkeel="TASHKEEL_AUTO" wordbreak="false" roundtrip="true"/>
 *   </BidiConversion>
 * (attribute values name the constants of com.ibm.editors.utils.BidiFlag and ArabicOption; missing
 * ones keep their defaults). Only the members the project calls are present.
 */
package commonParser;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.editors.utils.ArabicOption;
import com.ibm.editors.utils.ArabicOptionSet;
import com.ibm.editors.utils.BidiFlag;
import com.ibm.editors.utils.BidiFlagSet;

/** Reads a Bidi conversion table file. */
public class BidiXMLParser {
	private final Document document;

	/** @throws Exception when the file cannot be read or is not a conversion table */
	public BidiXMLParser(String fileName) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
		document = factory.newDocumentBuilder().parse(new File(fileName));
		if (!"BidiConversion".equals(document.getDocumentElement().getTagName())) //$NON-NLS-1$
			throw new IllegalArgumentException("Not a Bidi conversion table: " + fileName); //$NON-NLS-1$
	}

	/** @throws IllegalArgumentException when the table has no System element of that name */
	public BidiSystemProperties getSystemProperties(String name) {
		NodeList systems = document.getElementsByTagName("System"); //$NON-NLS-1$
		for (int i = 0; i < systems.getLength(); i++) {
			Element e = (Element) systems.item(i);
			if (name.equals(e.getAttribute("name"))) { //$NON-NLS-1$
				BidiFlagSet flags = new BidiFlagSet();
				for (String attr : new String[] { "type", "orientation", "swap", "numerals", "text" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
					if (e.hasAttribute(attr))
						flags.setOneFlag((BidiFlag) constant(BidiFlag.class, e.getAttribute(attr)));
				return new BidiSystemProperties(e.getAttribute("codepage"), flags); //$NON-NLS-1$
			}
		}
		throw new IllegalArgumentException("No System named " + name); //$NON-NLS-1$
	}

	public BidiConvProperties getConversionOptions() {
		NodeList list = document.getElementsByTagName("Conversion"); //$NON-NLS-1$
		ArabicOptionSet options = new ArabicOptionSet();
		if (list.getLength() == 0)
			return new BidiConvProperties(options, false, false);
		Element e = (Element) list.item(0);
		for (String attr : new String[] { "lamalef", "seen", "yehhamza", "tashkeel" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			if (e.hasAttribute(attr))
				options.setOneOption((ArabicOption) constant(ArabicOption.class, e.getAttribute(attr)));
		return new BidiConvProperties(options, Boolean.parseBoolean(e.getAttribute("wordbreak")), //$NON-NLS-1$
				Boolean.parseBoolean(e.getAttribute("roundtrip"))); //$NON-NLS-1$
	}

	private static Object constant(Class<?> type, String name) {
		try {
			Object value = type.getField(name).get(null);
			if (type.isInstance(value))
				return value;
		} catch (ReflectiveOperationException e) {
			// reported below
		}
		throw new IllegalArgumentException("Unknown " + type.getSimpleName() + ": " + name); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
